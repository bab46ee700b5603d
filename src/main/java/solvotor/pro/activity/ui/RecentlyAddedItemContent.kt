package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Draws one recently added card. The index must lie within items, because it is read here without
 * a bounds check.
 */
internal class RecentlyAddedItemContent(
    private val context: Context,
    private val items: List<RecentlyAddedItem>,
    private val onItemClick: (RecentlyAddedItem) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        DashboardContentCard(
            title = item.name ?: "",
            imageUrl = item.image,
            // The click handler is rebuilt when the context or item changes, so it never opens a stale one.
            onClick = remember(context, item) { { openDashboardItem(context, item) } },
            onLongClick = remember(onItemClick, item) { { onItemClick(item) } },
            modifier = null,
        )
    }
}
