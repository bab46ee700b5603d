/*
 * Renders one team chip inside a lazy row. The title at the given index is marked selected when it
 * equals selectedTitle, and a remembered TabSelectAction handles its tap.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class GamesTodayTabItem(
    private val items: Array<String>,
    private val selectedTitle: String,
    private val activity: GamesTodayActivity,
    private val highlighted: Boolean,
    private val pagerState: PagerState,
) {
    @Composable
    fun Item(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or this array read throws.
        val title = items[index]
        val selected = title == selectedTitle
        val onClick =
            remember(pagerState, activity, title) {
                TabSelectAction(pagerState, activity, title)
            }

        activity.TeamChip(title, selected, highlighted, onClick)
    }
}
