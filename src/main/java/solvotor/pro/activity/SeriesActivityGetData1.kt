/*
 * Builds the series list for the activity's current category on the IO dispatcher, then passes it
 * to PaginationHelper, which appends one page of up to 15 items to the activity's seriesList. The
 * requestId captured at construction is compared with activity.reloadToken at three points: before
 * building, after building, and inside the page callback. A run that a newer reload has replaced
 * therefore never touches seriesList, page or the loading flags. The finishing and destroyed
 * checks guard the two later points the same way.
 */
package solvotor.pro.activity

import androidx.lifecycle.lifecycleScope

import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.PaginationHelper

import java.util.ArrayList
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.math.min

import unnamed.MultiPurposeFunction2
import unnamed.SortComparator

// Off-main-thread data loader. Honors a reload token so stale callbacks can be dropped.
class SeriesActivityGetData1(
    private val activity: SeriesActivity,
    private val requestId: Long
) {
    /**
     * Must be called from a coroutine. The caller's scope decides where the pagination step
     * starts, while the list building always runs inside withContext(Dispatchers.IO).
     */
    suspend fun run() {
        val builtList = withContext(Dispatchers.IO) {
            val resultList = ArrayList<ItemSeries>()
            try {
                // A stale request returns the empty list here without touching the database; the
                // token check after the IO block then stops it from reaching the activity.
                if (requestId != activity.reloadToken) return@withContext resultList

                // Categories 1 and 2 read stored lists from dbHelper and return immediately.
                // Categories 3 and 4 sort a copy of the non-adult list and keep at most its first
                // 50 entries. Any other index loads that category's own list.
                when (activity.categoryIndex) {
                    // Favorites
                    1 -> {
                        resultList.addAll(
                            activity.dbHelper.getSeries("fav_series", activity.jsHelper.getBooleanPref("series_order"))
                        )
                        return@withContext resultList
                    }
                    // Recently watched
                    2 -> {
                        resultList.addAll(
                            activity.dbHelper.getSeries("recent_series", activity.jsHelper.getBooleanPref("series_order"))
                        )
                        return@withContext resultList
                    }
                    // First 50 entries of the sorted series list
                    3 -> {
                        // Copying into a new ArrayList keeps the sort from reordering jsHelper's
                        // list. With 120 series the loop keeps indices 0 to 49; with 30 it keeps
                        // all 30.
                        val sorted = ArrayList(activity.jsHelper.nonAdultSeries)
                        if (sorted.isNotEmpty()) {
                            sorted.sortWith(SortComparator(MultiPurposeFunction2(5), 13))
                            for (i in 0 until min(50, sorted.size)) {
                                resultList.add(sorted[i])
                            }
                        }
                    }
                    // First 50 entries of the series list in a second sort order
                    4 -> {
                        val latest = ArrayList(activity.jsHelper.nonAdultSeries)
                        if (latest.isNotEmpty()) {
                            latest.sortWith(SortComparator(MultiPurposeFunction2(6), 14))
                            for (i in 0 until min(50, latest.size)) {
                                resultList.add(latest[i])
                            }
                        }
                    }
                    else -> {
                        // Category-specific list; reversed or sorted depending on the "series_order" setting
                        resultList.addAll(
                            activity.jsHelper.getSeriesByCategory(activity.getCategoryId())
                        )
                        // When series_order is true, the list is shown in the reverse of the order
                        // getSeriesByCategory returned. Otherwise it is sorted with the
                        // comparator.
                        if (activity.jsHelper.getBooleanPref("series_order")) {
                            Collections.reverse(resultList)
                        } else {
                            resultList.sortWith(SortComparator(MultiPurposeFunction2(7), 15))
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception is only logged. Whatever was added to resultList before the
                // failure is still returned and paginated.
                e.printStackTrace()
            }
            resultList
        }

        // Checked again after the IO work, because the activity may have been finished, destroyed
        // or reloaded while the list was being built.
        if (activity.isFinishing || activity.isDestroyed || requestId != activity.reloadToken) return

        // Passes the full built list, the current activity.page and a page size of 15; the
        // callback advances page once a result is accepted.
        PaginationHelper.loadNextPage(
            activity.lifecycleScope,
            builtList,
            activity.page,
            15,
            object : PaginationHelper.PaginationCallback<ItemSeries> {
                override fun onResult(result: List<ItemSeries>, isFinished: Boolean) {
                    // The callback can arrive later still, so the same staleness and lifecycle
                    // checks are repeated before any state is changed.
                    if (activity.isFinishing || activity.isDestroyed || requestId != activity.reloadToken) return
                    activity.seriesList.addAll(result)
                    // Page advances only for an accepted result, keeping the counter in step with
                    // what was actually appended. Loading-more is then set to true when the helper
                    // reports it is finished or the page came back empty.
                    activity.page++
                    activity.setLoadingMore(isFinished || result.isEmpty())
                    activity.setRefreshing(false)
                }
            }
        )
    }
}
