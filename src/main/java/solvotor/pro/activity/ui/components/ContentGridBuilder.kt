/*
 * Fills a lazy grid with one cell per item of a loaded content state, plus optional trailing
 * spacer cells. The variant picks which item and spacer composables are used and which key scheme
 * applies. The instance is itself a function of LazyGridScope, so it can be passed wherever a grid
 * content lambda is expected.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import unnamed.ItemIdResolver

class ContentGridBuilder(
    val state: ContentState,
    val showExtra: Boolean,
    val spanCount: Int,
    val header: @Composable () -> Unit,
    val selectedItem: MutableState<ContentItem?>,
    val itemSpacing: androidx.compose.ui.unit.Dp,
    val variant: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        when (variant) {
            0 -> {
                // The state must be ContentState.Success when invoke runs; any other state makes
                // this cast throw.
                val count = (state as ContentState.Success).items.size
                // Item keys come from ItemIdResolver built with the state and 0, so each cell is
                // keyed by that object rather than by its position.
                scope.items(
                    count = count,
                    key = ItemIdResolver(state, 0),
                ) { index -> DualPaneContentItem(state = state, header = header, selectedItem = selectedItem, index = index) }
                // When showExtra is set, two rows' worth of spacers are added: spanCount 3 gives 6
                // spacers keyed -1 to -6.
                if (showExtra) {
                    scope.items(
                        count = spanCount * 2,
                        key = { -(it + 1) },
                    ) { DualPaneSpacerItem(itemSpacing) }
                }
            }
            else -> {
                val count = (state as ContentState.Success).items.size
                scope.items(
                    count = count,
                    key = ItemIdResolver(state, 1),
                ) { index -> DualPaneContentAltItem(state = state, header = header, selectedItem = selectedItem, index = index) }
                if (showExtra) {
                    // This spacer block has its own key offset: spanCount 3 gives keys -100 to
                    // -105.
                    scope.items(
                        count = spanCount * 2,
                        key = { -(it + 100) },
                    ) { DualPaneSpacerAltItem(itemSpacing) }
                }
            }
        }
    }
}
