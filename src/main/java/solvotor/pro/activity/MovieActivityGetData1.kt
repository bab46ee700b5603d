/*
 * Builds the movie list for the activity's current category on the IO dispatcher, then passes it
 * to PaginationHelper, which delivers pages of 15 through MovieActivityGetData1Callback.
 * categoryType picks the source: favourite or recent movies from dbHelper, up to 50 non-adult
 * movies with the lowest added values or 50 random ones from jsHelper, or the movies of
 * selectedCategoryId. The movie_order preference decides whether the list is reversed. An
 * exception is printed, and whatever was collected before it, possibly nothing, is still paged.
 */
package solvotor.pro.activity

import androidx.lifecycle.lifecycleScope

import solvotor.pro.item.ItemMovies
import solvotor.pro.utils.PaginationHelper

import java.util.ArrayList
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieActivityGetData1(private val activity: MovieActivity) {

    suspend fun run() {
        val movies = withContext(Dispatchers.IO) {
            val movies = ArrayList<ItemMovies>()
            try {
                // Types 1 to 4 pick a fixed source; any other type loads the selected category
                when (activity.categoryType) {
                    1 -> {
                        movies.addAll(
                            activity.dbHelper.getMovies(
                                "fav_movie",
                                activity.jsHelper.getBooleanPref("movie_order")
                            )
                        )
                        return@withContext movies
                    }

                    2 -> {
                        movies.addAll(
                            activity.dbHelper.getMovies(
                                "recent_movie",
                                activity.jsHelper.getBooleanPref("movie_order")
                            )
                        )
                        return@withContext movies
                    }

                    3 -> {
                        // Sorting a new ArrayList leaves jsHelper's nonAdultMovies in its own
                        // order.
                        val allMovies = ArrayList(activity.jsHelper.nonAdultMovies)
                        if (allMovies.isNotEmpty()) {
                            allMovies.sortWith { obj, obj1 ->
                                obj.added.compareTo(
                                    obj1.added
                                )
                            }
                            // coerceAtMost caps the copy at 50, so with 30 movies all 30 are taken
                            // and with 80 only the first 50 after sorting.
                            for (i in 0 until allMovies.size.coerceAtMost(50)) {
                                movies.add(allMovies[i])
                            }
                            // Reversing puts the highest added values first; both returns yield
                            // the same list either way.
                            if (activity.jsHelper.getBooleanPref("movie_order") && movies.isNotEmpty()) {
                                Collections.reverse(movies)
                                return@withContext movies
                            }
                        }
                        return@withContext movies
                    }

                    4 -> {
                        val randomMovies =
                            ArrayList(activity.jsHelper.nonAdultMovies)
                        if (randomMovies.isNotEmpty()) {
                            // The shuffle happens before the cap, so each load can pick a
                            // different set of 50.
                            Collections.shuffle(randomMovies)
                            for (i in 0 until randomMovies.size.coerceAtMost(
                                50
                            )) {
                                movies.add(randomMovies[i])
                            }
                        }
                        return@withContext movies
                    }
                }
                // Only reached for types other than 1 to 4, since each of those branches returns
                // early.
                movies.addAll(activity.jsHelper.getMoviesByCategory(activity.selectedCategoryId.value))
                // With movie_order set, the category list is only reversed from the order jsHelper
                // returns; otherwise it is sorted ascending by num.
                if (activity.jsHelper.getBooleanPref("movie_order")) {
                    Collections.reverse(movies)
                } else {
                    movies.sortWith { obj, obj1 ->
                        obj.num.compareTo(
                            obj1.num
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            movies
        }

        // Loading may finish after the activity starts closing, so no page is requested for a
        // finishing or destroyed activity.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // currentPage selects which slice of 15 is sent; the callback increments it after each
            // delivered page.
            PaginationHelper.loadNextPage(activity.lifecycleScope, movies, activity.currentPage, 15, MovieActivityGetData1Callback(activity))
        }
    }

}
