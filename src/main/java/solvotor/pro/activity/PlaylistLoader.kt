/*
 * Loads the playlist entries for the selected category off the main thread. It then feeds them
 * into the activity's movie list one page at a time through PaginationHelper and advances
 * currentPage after each delivered page.
 */
package solvotor.pro.activity

import androidx.lifecycle.lifecycleScope
import solvotor.pro.item.ItemMovies
import solvotor.pro.utils.PaginationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps playlist items whose category name equals the selected value, sorts them by name and
 * reverses them when "movie_order" is set. It then appends them 10 at a time.
 */
private fun MovieActivity.loadPlaylist() {
    lifecycleScope.launch {
        val fetchedPlaylist = withContext(Dispatchers.IO) {
            val list = ArrayList<ItemMovies>()
            // An exception stops the scan and returns whatever was collected up to that point.
            try {
                val data = jsHelper.playlistMovies
                if (data.isNotEmpty()) {
                    for (category in data) {
                        // The comparison is exact and case-sensitive, and no match leaves the list
                        // empty.
                        if (category.catName == selectedCategoryId.value) {
                            list.add(category)
                        }
                    }
                    list.sortWith(compareBy<ItemMovies> { it.name })
                    if (jsHelper.getBooleanPref("movie_order")) {
                        list.reverse()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            list
        }

        // The lifecycle is checked again after the IO switch because the activity may have closed
        // during the read.
        if (isFinishing || isDestroyed) {
            return@launch
        }

        PaginationHelper.loadNextPage(
            scope = lifecycleScope,
            fullList = fetchedPlaylist,
            pageIndex = currentPage,
            pageSize = 10,
            callback = object : PaginationHelper.PaginationCallback<ItemMovies> {
                override fun onResult(
                    pageItems: List<ItemMovies>,
                    isLastPage: Boolean,
                ) {
                    if (isFinishing || isDestroyed) return
                    movies.addAll(pageItems)

                    // Each call re-reads the whole playlist and asks only for the page at
                    // currentPage, so this increment is what moves the next call on to the
                    // following 10 items.
                    currentPage++
                    setRefreshing(isLastPage || pageItems.isEmpty())
                    setLoading(false)
                }
            },
        )
    }
}
