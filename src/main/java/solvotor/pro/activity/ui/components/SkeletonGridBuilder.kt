/*
 * Emits a fixed number of placeholder cells into a lazy grid, with the variant choosing both the
 * count and the skeleton composable. Any variant other than 0, 1 or 2 uses the alternate dual-pane
 * skeleton, with 12 cells.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridScope

class SkeletonGridBuilder(
    val spacing: androidx.compose.ui.unit.Dp,
    val variant: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        when (variant) {
            0 -> scope.items(count = 12) { CatalogSkeletonGridItem(spacing) }
            1 -> scope.items(count = 9) { CatalogSkeletonWideItem(spacing) }
            2 -> scope.items(count = 18) { DualPaneSkeletonItem(spacing) }
            else -> scope.items(count = 12) { DualPaneSkeletonAltItem(spacing) }
        }
    }
}
