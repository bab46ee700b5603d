package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Helper class to build dashboard sections
 */
class DashboardSectionsBuilder(
     val items: List<Any>,
     val context: Context,
     val onItemClick: (Any) -> Unit,
     val sectionIndex: Int
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    /**
     * Every sectionIndex other than 0 to 3, including negative values, falls through to the series
     * section.
     */
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        when (sectionIndex) {
            // Continue Watching keys come from the position rather than an id. Item state
            // therefore follows the slot, not the item, when the list reorders.
            0 -> {
                // Section 0: Continue Watching
                scope.items(
                    count = items.size,
                    key = { index: Int ->
                        when (val item = items.getOrNull(index)) {
                            is CWItem -> "cw_$index"
                            else -> index
                        }
                    },
                    itemContent = ContinueWatchingItemContent(context, items, onItemClick),
                )
            }

            // Compose rejects duplicate keys in one lazy list, so streamIds must be unique within
            // this section.
            1 -> {
                // Section 1: Featured Live Channels
                scope.items(
                    count = items.size,
                    key = { index: Int ->
                        when (val item = items.getOrNull(index)) {
                            is LiveStreamsItem.Channel -> {
                                "live_channel_${item.streamId}"
                            }

                            else -> index
                        }
                    },
                    itemContent = FeaturedLiveChannelItemContent(context, items, onItemClick),
                )
            }

            // The type prefix keeps these keys apart from other sections' keys that use the same
            // streamId. Items of another type fall back to their Int index.
            2 -> {
                // Section 2: Recently Added Streams
                scope.items(
                    count = items.size,
                    key = { index: Int ->
                        when (val item = items.getOrNull(index)) {
                            is RecentlyAdded -> "recent_${item.streamId}"
                            else -> index
                        }
                    },
                    itemContent = RecentlyAddedItemContent(context, items, onItemClick),
                )
            }

            // An out-of-range index gives a null from getOrNull, which falls back to the Int index
            // key.
            3 -> {
                // Section 3: Recommended Movies
                scope.items(
                    count = items.size,
                    key = { index: Int ->
                        when (val item = items.getOrNull(index)) {
                            is VodItem -> "movie_${item.streamId}"
                            else -> index
                        }
                    },
                    itemContent = RecommendedMoviesItemContent(context, items, onItemClick),
                )
            }

            else -> {
                // Section 4: Recommended Series
                scope.items(
                    count = items.size,
                    key = { index: Int ->
                        when (val item = items.getOrNull(index)) {
                            is SeriesItems -> "series_${item.seriesId}"
                            else -> index
                        }
                    },
                    itemContent = RecommendedSeriesItemContent(context, items, onItemClick),
                )
            }
        }
    }
}
