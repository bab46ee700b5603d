/*
 * Collects cast credits and related titles for one movie, caches them, then applies them on the
 * main dispatcher. invoke builds the cast list from the TMDB credits endpoint and the related list
 * from the movie's local category. Each step catches its own failures, so one failing never stops
 * the other. The combined LoadedVodData is stored in the activity's detailsByKey cache under
 * movieId. CastAndRelatedUpdater then publishes both lists and prefetches the pages around index.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemCast
import solvotor.pro.item.ItemInfoMovies
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemMoviesData
import solvotor.pro.utils.ApplicationUtil

import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CastAndRelatedLoader(
    private val activity: DetailsMovieActivity,
    private val movies: ItemInfoMovies,
    private val movieId: String?,
    private val movieData: ItemMoviesData?,
    private val index: Int
) {
    suspend operator fun invoke() {
        val list = ArrayList<ItemCast>()
        val related = ArrayList<ItemMovies>()

        // Cast is fetched from TMDB only when enabled and a TMDB id is known
        if (activity.spHelper.isUiCast()) {
            val tmdbId = movies.tmdbID
            if (!tmdbId.isNullOrEmpty()) {
                try {
                    val tmdbKey = activity.spHelper.prefs.getString("tmdb_key", "")
                    val response = if (tmdbKey != null) ApplicationUtil.getWithBearerToken(
                        "https://api.themoviedb.org/3/movie/$tmdbId/credits",
                        tmdbKey
                    ) else ""
                    // Any failure in the request or in parsing is caught below, and cast entries
                    // added before that failure stay in the list.
                    val jsonArray = JSONObject(response).getJSONArray("cast")
                    for (i in 0 until jsonArray.length()) {
                        val obj = jsonArray.getJSONObject(i)
                        // A missing or empty profile_path is stored as the text "null"; otherwise
                        // spaces become %20, so "/a b.jpg" becomes "/a%20b.jpg".
                        list.add(
                            ItemCast(
                                obj.getString("id"),
                                obj.getString("name"),
                                if (obj.optString("profile_path").isEmpty()) "null" else obj.optString("profile_path").replace(" ", "%20")
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        try {
            val categoryId = activity.jsHelper.getMovieCategoryById(movieId)
            if (!categoryId.isNullOrEmpty()) {
                val allMovies = activity.jsHelper.getMoviesByCategory(categoryId)
                // Leaves out the current movie by streamID and keeps at most the first ten movies
                // of the category, in category order.
                related.addAll(allMovies.filter { it.streamID != movieId }.take(10))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val loadedData = DetailsMovieActivity.LoadedVodData(
            movies,
            movieData,
            list,
            related
        )
        if (movieId != null) {
            // The result is cached even when both lists are empty; a null movieId is never cached.
            activity.cacheManager.detailsByKey[movieId] = loadedData
        }

        withContext(Dispatchers.Main) {
            CastAndRelatedUpdater(movieId, activity, movies, movieData, list, related, index).invoke()
        }
    }
}
