package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import solvotor.pro.data.entity.MovieEntity

/**
 * Draws one recommended movie card. The index must lie within items, because it is read without a
 * bounds check.
 */
internal class RecommendedMoviesItemContent(
    private val context: Context,
    private val items: List<MovieEntity>,
    private val onItemClick: (MovieEntity) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val movie = items[index]
        DashboardContentCard(
            title = movie.name,
            imageUrl = movie.streamIcon,
            // The click handler is rebuilt when the context or movie changes, so it never opens a stale one.
            onClick = remember(context, movie) { { openDashboardItem(context, movie) } },
            onLongClick = remember(onItemClick, movie) { { onItemClick(movie) } },
            modifier = null,
        )
    }
}
