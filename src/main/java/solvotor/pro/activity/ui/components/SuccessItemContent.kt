/*
 * Renders the success item at a grid index through the supplied content lambda, along with a
 * callback that writes the chosen value into selectedItem.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SuccessItemContent(
    private val state: ContentState.Success<Any>,
    private val content: @Composable (Any?, Int, (Int) -> Unit) -> Unit,
    private val selectedItem: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = state.items[index]
        // Remembered without keys, so the first selectedItem captured stays in use for this slot.
        val onSelected = remember { { selected: Int -> selectedItem.value = selected } }
        content(item, index, onSelected)
    }
}
