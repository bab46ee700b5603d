/*
 * Builds the top-rated series rows. It keeps series whose parsed rating is positive, sorts them in
 * the current direction, and pairs each with a locked flag taken from its name and its stored
 * category.
 */
package solvotor.pro.dialog

import android.content.Context
import androidx.compose.runtime.MutableState
import dagger.hilt.EntryPoints
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.security.ParentalLockManager

internal suspend fun loadTopRatedSeries(seriesList: List<ItemSeries>, context: Context, sortDescendingState: MutableState<Boolean>): List<Pair<ItemSeries, Boolean>> {
    // Ratings that parse to 0.0 or below are dropped: 0.0 is excluded while 0.1 stays.
    val eligible = seriesList.filter { TopRatedDialogHelper.parseLeadingNumber(it.rating) > 0.0 }
    val sorted = if (sortDescendingState.value) eligible.sortedWith(TopRatedSeriesDescending()) else eligible.sortedWith(TopRatedSeriesAscending())
    val appDb = EntryPoints.get(context.applicationContext, DatabaseEntryPoint::class.java).appDatabase()
    return sorted.map { item ->
        val isLocked = ApplicationUtil.isAdultContent(item.name) || appDb.seriesDao().getSeriesById(item.seriesID)?.let { ParentalLockManager.containsBlockedCategory(context, it.categoryId, "series") } == true
        Pair(item, isLocked)
    }
}
