/*
 * Maps a list index to a key for the item at that position, or, in the last mode, lays out a cast
 * row from the whole list inside a lazy list scope.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

import solvotor.pro.activity.ui.RecentlyAddedItem
import solvotor.pro.activity.ui.screens.CastItemsContent
import solvotor.pro.activity.ui.screens.CastItemsContentType
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.PlaybackProgressEntity
import solvotor.pro.data.entity.SeriesEntity

class IndexedIdMapper(
    val mode: Int,
    val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            // Modes 0 to 4 cast value to Int and the item at that index to the mode's entity type;
            // an index out of range throws IndexOutOfBoundsException.
            0 -> (items[value as Int] as PlaybackProgressEntity).streamId
            1 -> (items[value as Int] as LiveChannelEntity).streamId
            2 -> {
                // Putting isMovie before the id gives distinct keys to two items that share an id
                // but differ in isMovie.
                val recentlyAddedItem = items[value as Int] as RecentlyAddedItem
                "${recentlyAddedItem.isMovie}_${recentlyAddedItem.id}"
            }
            3 -> (items[value as Int] as MovieEntity).streamId
            4 -> (items[value as Int] as SeriesEntity).seriesId
            else -> { // lays out the cast row
                val scope = value as LazyListScope
                // Registers items.size entries with a null key argument, and builds both the
                // content type and the composable lambda from the full list.
                scope.a(items.size, null, CastItemsContentType(items), ComposableLambdaImpl(802480018, CastItemsContent(items), true))
                Unit
            }
        }
    }
}
