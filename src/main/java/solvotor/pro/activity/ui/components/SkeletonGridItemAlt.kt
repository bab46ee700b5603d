/*
 * Draws one loading cell with `SkeletonCard`. The `scope` and `index` arguments go unused.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Generuje pojedynczy item siatki skeleton.
 */
internal class SkeletonGridItemAlt(private val itemSize: Float) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The size comes from the constructor; the flag is fixed at false.
        SkeletonCard(
            itemSize,
            false
        )
    }
}
