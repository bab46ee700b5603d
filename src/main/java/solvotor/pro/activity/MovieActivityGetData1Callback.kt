/*
 * Appends each page from PaginationHelper to the activity's movies, advances currentPage, sets the
 * refreshing flag from end-of-list or an empty page and clears loading, only while the activity is
 * still alive.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemMovies
import solvotor.pro.utils.PaginationHelper

class MovieActivityGetData1Callback(
    private val activity: MovieActivity
) :
    PaginationHelper.PaginationCallback<ItemMovies> {

    override fun onResult(items: List<ItemMovies>, endReached: Boolean) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.movies.addAll(items)
            activity.currentPage++
            activity.setRefreshing(endReached || items.isEmpty())
            activity.setLoading(false)
        }
    }
}
