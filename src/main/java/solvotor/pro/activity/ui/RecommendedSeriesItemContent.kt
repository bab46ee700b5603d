package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import solvotor.pro.data.entity.SeriesEntity

/**
 * Draws one recommended series card. The index must lie within items, because it is read without a
 * bounds check.
 */
internal class RecommendedSeriesItemContent(
    private val context: Context,
    private val items: List<SeriesEntity>,
    private val onItemClick: (SeriesEntity) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val series = items[index]
        DashboardContentCard(
            title = series.name,
            imageUrl = series.cover,
            // The click handler is rebuilt when the context or series changes, so it never opens a stale one.
            onClick = remember(context, series) { { openDashboardItem(context, series) } },
            onLongClick = remember(onItemClick, series) { { onItemClick(series) } },
            modifier = null,
        )
    }
}
