/*
 * Fetches VOD details for streamId and stores them in cacheManager.detailsByKey. It posts a
 * get_vod_info request carrying vod_id and the stored username and password to player_api.php,
 * builds ItemInfoMovies and ItemMoviesData from the info and movie_data objects, optionally adds
 * TMDB cast credits and up to ten other movies from the same category, then caches all four
 * together. An empty response caches nothing, and any Exception is printed and swallowed, so the
 * caller gets no failure signal.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemCast
import solvotor.pro.item.ItemInfoMovies
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemMoviesData
import solvotor.pro.utils.ApplicationUtil
import org.json.JSONObject

suspend fun DetailsMovieActivity.prefetchVodDetailsData(
    streamId: String,
    movie: ItemMovies
) {
    try {
        val body = ApplicationUtil.buildAuthBodyWithExtra(
            "get_vod_info",
            "vod_id",
            streamId,
            spHelper.username,
            spHelper.password
        )
        val response = ApplicationUtil.postWithAuth(
            spHelper.buildUrlFor("player_api.php"),
            body
        )

        if (response.isNotEmpty()) {
            val root = JSONObject(response)
            val info = root.optJSONObject("info")
            val movieData = root.optJSONObject("movie_data")

            // Each missing field falls back to the matching ItemMovies value or a fixed
            // placeholder such as N/A or 0.
            val itemInfoMovies = if (info != null) {
                ItemInfoMovies(
                    info.optString("tmdb_id", ""),
                    info.optString("name", movie.name),
                    info.optString("movie_image", movie.streamIcon),
                    info.optString("release_date", "N/A"),
                    info.optString("episode_run_time", "0"),
                    info.optString("youtube_trailer", ""),
                    info.optString("director", "N/A"),
                    info.optString("cast", "N/A"),
                    info.optString("plot", "N/A"),
                    info.optString("genre", "N/A"),
                    info.optString("rating", movie.rating)
                )
            } else {
                ItemInfoMovies("", movie.name, movie.streamIcon, "N/A", "0", "", "N/A", "N/A", "N/A", "N/A", movie.rating)
            }

            // Stays null when the response has no movie_data object.
            val itemMoviesData = movieData?.let {
                ItemMoviesData(
                    it.optString("stream_id", streamId),
                    it.optString("name", movie.name),
                    it.optString("container_extension", "mp4")
                )
            }

            val castList = ArrayList<ItemCast>()
            val sameCategory = ArrayList<ItemMovies>()

            // Cast
            if (spHelper.isUiCast) {
                // Runs only for a non-empty tmdb_id, in addition to the isUiCast check above.
                itemInfoMovies.tmdbID?.takeIf { it.isNotEmpty() }?.let { id ->
                    try {
                        val tmdbToken = spHelper.prefs.getString("tmdb_key", "")
                        // A null token gives an empty string, which makes JSONObject throw; the
                        // catch leaves castList empty while the rest is still cached.
                        val castResponse = if (id != null && tmdbToken != null) {
                            ApplicationUtil.getWithBearerToken("https://api.themoviedb.org/3/movie/$id/credits", tmdbToken)
                        } else ""
                        val credits = JSONObject(castResponse).getJSONArray("cast")
                        for (i in 0 until credits.length()) {
                            val actor = credits.getJSONObject(i)
                            // A missing or empty profile_path is stored as the literal text null;
                            // spaces are escaped, e.g. /a b.jpg becomes /a%20b.jpg.
                            castList.add(ItemCast(
                                actor.getString("id"),
                                actor.getString("name"),
                                if (actor.optString("profile_path").isEmpty()) "null"
                                else actor.optString("profile_path").replace(" ", "%20")
                            ))
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }

            // Same category
            try {
                val catId = jsHelper.getMovieCategoryById(streamId)
                if (!catId.isNullOrEmpty()) {
                    for (m in jsHelper.getMoviesByCategory(catId)) {
                        // Skips the movie being shown and stops after ten others; a failure here
                        // keeps whatever was gathered so far.
                        if (m.streamID != streamId) {
                            sameCategory.add(m)
                            if (sameCategory.size >= 10) break
                        }
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }

            // Cached even when the cast or related lists ended up empty.
            cacheManager.detailsByKey[streamId] = DetailsMovieActivity.LoadedVodData(
                itemInfoMovies,
                itemMoviesData,
                castList,
                sameCategory
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
