/*
 * Renders one cell of the Success grid. The `index` selects an item from the state's list, and
 * that item goes to `itemContent` together with a focus callback built on `selectedState`.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Generuje pojedynczy element listy zawartości dla stanu Success.
 */
internal class ContentItem(
    private val contentState: ContentState<*>,
    private val itemContent: @JvmSuppressWildcards @Composable (Any?, Int, (Boolean) -> Unit) -> Unit,
    private val selectedState: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val state = contentState
        // Throws `ClassCastException` unless the state is Success, and fails if `index` is outside
        // `items`.
        val item = (state as ContentState.Success<*>).items[index]
        // The callback is created once per cell and kept across recompositions.
        val focusCallback = remember { FocusStateLambda(selectedState) }
        itemContent(item, index, focusCallback)
    }
}
