/*
 * Builds the list of other movies in the current movie's category from cached JSON. getTaskName
 * reads the cached movie array and finds the entry whose stream_id matches the activity's movie.
 * It takes that entry's category_id and collects every other movie in that category into movies.
 * It returns "1" when the list is non-empty and "0" otherwise. onResult then hands the string and
 * this executor to a MultiTaskRunnable on the UI thread.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemMovies
import solvotor.pro.utils.AsyncTaskExecutor
import solvotor.pro.utils.helper.JSHelper
import org.json.JSONArray
import org.json.JSONObject
import unnamed.MultiTaskRunnable

class MoviesSameCategoryExecutor(val activity: ExoPlayerActivity) : AsyncTaskExecutor<String?, Any?, String?>() {
    val movies: ArrayList<ItemMovies> = ArrayList()
    private var categoryId: String = ""
    val jsHelper: JSHelper

    init {
        this.jsHelper = JSHelper(activity)
    }

    override fun getTaskName(): String {
        val data: String?
        try {
            data = jsHelper.readCache("json_movie", null)
        } catch (ignored: Exception) {
            return NO_RESULT.toString()
        }
        try {
            if (data != null) {
                val dataArray = JSONArray(data)
                // The first match wins. getString throws on a missing key, which ends the task
                // with "0".
                for (i in 0..<dataArray.length()) {
                    val objData: JSONObject = dataArray.getJSONObject(i)
                    if (objData.getString("stream_id") == activity.movieId) {
                        categoryId = objData.getString("category_id")
                        break
                    }
                }
            }
        } catch (ignored: Exception) {
            return NO_RESULT.toString()
        }
        try {
            if (categoryId.isNotEmpty()) {
                val moviesList = jsHelper.getMoviesByCategory(categoryId)
                for (movies1 in moviesList) {
                    // Excludes the movie now playing, so a category holding only that movie yields
                    // "0".
                    if (movies1.streamID != activity.movieId) {
                        movies.add(movies1)
                    }
                }
            }
            if (movies.isNotEmpty()) {
                return "1"
            }
        } catch (ignored: Exception) {
        }
        return NO_RESULT.toString()
    }

    override fun onResult(result: Any?) {
        activity.runOnUiThread(
            MultiTaskRunnable(activity, result as String, this, 7)
        )
    }

    companion object {
        const val NO_RESULT = 0
    }
}
