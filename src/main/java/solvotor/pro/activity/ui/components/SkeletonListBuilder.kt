/*
 * Emits one skeleton row or column per entry of items, with axis 0 choosing rows and any other
 * value choosing columns. Every emitted cell receives the whole list, not its own entry, and an
 * empty list emits nothing.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.foundation.lazy.LazyListScope

class SkeletonListBuilder(
    val axis: Int,
    val items: List<Float>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (axis) {
            0 -> scope.items(count = items.size) { CatalogSkeletonRowItem(items) }
            else -> scope.items(count = items.size) { CatalogSkeletonColumnItem(items) }
        }
    }
}
