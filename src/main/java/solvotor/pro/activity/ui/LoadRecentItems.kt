/*
 * Merges up to 15 recent movies and 15 latest series from the app database into one list. It sorts
 * the list by id, highest first, and then passes it to updateRecentItems on the main thread, which
 * keeps only the first 20.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import dagger.hilt.EntryPoints
import solvotor.pro.di.DatabaseEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load recent movies and series from the database
 */
suspend fun loadRecentItems(context: Context, targetState: MutableState<List<RecentlyAddedItem>>) {
    try {
        val database = EntryPoints.get(context.applicationContext, DatabaseEntryPoint::class.java).appDatabase()

        val movies = database.movieDao().getRecentlyAddedMoviesList(15)
        val series = database.seriesDao().getLatestSeries(15)

        val items = ArrayList<RecentlyAddedItem>()

        for (movie in movies) {
            // The final flag is true for movie entries and false for series entries.
            items.add(RecentlyAddedItem(movie.streamId, movie.name, movie.streamIcon, true))
        }

        for (show in series) {
            items.add(RecentlyAddedItem(show.seriesId, show.name, show.cover, false))
        }

        // Ids that don't parse as Long become null and sort after every number, so ids "9", "x",
        // "12" end up ordered 12, 9, x.
        items.sortWith(RecentItemComparator())

        // Update UI state on the main thread
        withContext(Dispatchers.Main) {
            updateRecentItems(items, targetState)
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
