/*
 * Builds the full pager list by walking every movie category allowed by the saved filter ids and
 * appending each category's movies in order. Along the way it records each movie's category name
 * in posterCache, keyed by stream id. It then hands the list to MasterMovieListUpdater on the main
 * dispatcher.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemMovies

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MasterMovieListLoader(
    private val activity: DetailsMovieActivity
) {
    suspend operator fun invoke() {
        val localFullMovieList = ArrayList<ItemMovies>()
        // A failure part-way keeps the movies gathered so far, and the updater still runs with
        // that partial list.
        try {
            val allMovieCategories = activity.jsHelper.getCategories(
                "json_movie_cat",
                activity.dbHelper.getFilterIds("filter_movie")
            )
            val categoryIdToNameMap = allMovieCategories.associate { it.id to it.name }
            for (category in allMovieCategories) {
                val moviesInCategory = activity.jsHelper.getMoviesByCategory(category.id)
                val categoryName = categoryIdToNameMap[category.id]
                for (movie in moviesInCategory) {
                    if (categoryName != null) {
                        // A movie found in several categories is added once per category, and its
                        // posterCache entry holds the name of the last one.
                        activity.posterCache[movie.streamID] = categoryName
                    }
                    localFullMovieList.add(movie)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        withContext(Dispatchers.Main) {
            MasterMovieListUpdater(activity, localFullMovieList).invoke()
        }
    }
}
