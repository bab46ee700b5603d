/*
 * Builds the lazy-list entries for one dashboard section, and is itself a function of
 * LazyListScope, so it can be passed wherever a LazyListScope block is expected. The section is
 * chosen by sectionIndex. Each branch registers items.size entries and gives each one a key taken
 * from the item's id when the element has the section's expected type, falling back to its index
 * otherwise. Drawing each entry is handed to a per-section content object, which receives the
 * whole list cast to that section's element type.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.PlaybackProgressEntity
import solvotor.pro.data.entity.SeriesEntity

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
     * The list casts are unchecked: at runtime only the List itself is checked, so items must
     * really hold the section's element type or reading an element will throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // Indexes 0 to 3 each have their own branch, and any other value, for example 7 or -1,
        // falls into the series branch.
        when (sectionIndex) {
            // Keys here use the position rather than an id, so the key stays with the slot and
            // does not follow an entry when the list reorders. String keys like "cw_0" never equal
            // the Int fallback 0.
            0 -> {
                // Section 0: Continue Watching
                scope.items(
                    count = items.size,
                    key = { index: Int ->
                        when (val item = items.getOrNull(index)) {
                            is PlaybackProgressEntity -> "cw_$index"
                            else -> index
                        }
                    },
                    itemContent = { with(ContinueWatchingItemContent(context, items as List<PlaybackProgressEntity>, onItemClick)) { invoke(it) } },
                )
            }

            // Lazy list keys must be unique within the list, so two channels with the same
            // streamId would produce the same key.
            1 -> {
                // Section 1: Featured Live Channels
                scope.items(
                    count = items.size,
                    key = { index: Int ->
                        when (val item = items.getOrNull(index)) {
                            is LiveChannelEntity -> {
                                "live_channel_${item.streamId}"
                            }

                            else -> index
                        }
                    },
                    itemContent = { with(FeaturedChannelItem(items as List<LiveChannelEntity>, context, onItemClick)) { invoke(it) } },
                )
            }

            // Recently added entries are keyed by their id, for example id 42 gives "recent_42".
            2 -> {
                // Section 2: Recently Added Streams
                scope.items(
                    count = items.size,
                    key = { index: Int ->
                        when (val item = items.getOrNull(index)) {
                            is RecentlyAddedItem -> "recent_${item.id}"
                            else -> index
                        }
                    },
                    itemContent = { with(RecentlyAddedItemContent(context, items as List<RecentlyAddedItem>, onItemClick)) { invoke(it) } },
                )
            }

            // Movies are keyed by streamId with a "movie_" prefix, so they cannot clash with the
            // series keys in the other branch.
            3 -> {
                // Section 3: Recommended Movies
                scope.items(
                    count = items.size,
                    key = { index: Int ->
                        when (val item = items.getOrNull(index)) {
                            is MovieEntity -> "movie_${item.streamId}"
                            else -> index
                        }
                    },
                    itemContent = { with(RecommendedMoviesItemContent(context, items as List<MovieEntity>, onItemClick)) { invoke(it) } },
                )
            }

            else -> {
                // Section 4: Recommended Series
                scope.items(
                    count = items.size,
                    key = { index: Int ->
                        when (val item = items.getOrNull(index)) {
                            is SeriesEntity -> "series_${item.seriesId}"
                            else -> index
                        }
                    },
                    itemContent = { with(RecommendedSeriesItemContent(context, items as List<SeriesEntity>, onItemClick)) { invoke(it) } },
                )
            }
        }
    }
}
