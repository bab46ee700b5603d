/*
 * A grid item lambda that draws one skeleton card from the stored width, ignoring scope and index.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class SkeletonCardItem(
    private val width: Float,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        SkeletonCard(width, false)
    }
}
