package solvotor.pro.activity.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Generuje pojedynczy "item" siatki skeleton używany w siatce stanu Success.
 */
internal class SkeletonGridItemTail(private val itemSize: Float) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // scope and index are ignored; every tail placeholder is identical and never shown
        // focused.
        SkeletonCard(
            itemSize,
            false
        )
    }
}
