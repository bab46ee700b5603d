/*
 * Fetches a movie's backdrop and poster images from the TMDB images endpoint and hands them to the
 * gallery screen through the callback's activity. getTaskName makes the request, fills the private
 * wallpapers list and returns "1" or "0". onResult casts its argument to that string and, if the
 * activity is still alive, turns loading off and either copies the list in or sets an error
 * message. onDone turns loading back on only when the activity's list is still empty.
 */
package solvotor.pro.utils.legacy

import solvotor.pro.R
import solvotor.pro.activity.GalleryActivity
import solvotor.pro.activity.GetDataCallback
import solvotor.pro.item.ItemWallpaper
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.AsyncTaskExecutor
import solvotor.pro.utils.helper.SPHelper
import org.json.JSONObject

class LoadWallpaper(
    activity: GalleryActivity,
    private val movieId: String?,
    private val listener: GetDataCallback
) : AsyncTaskExecutor<String, String, String>() {

    private val wallpapers = ArrayList<ItemWallpaper>()
    private val prefs = SPHelper(activity)
    override fun getTaskName(): String {
        return try {
            val id = movieId
            // The request is sent only when both the id and the stored key are non-null; otherwise
            // parsing the empty text throws, and the catch returns "0".
            val key = prefs.prefs.getString("tmdb_key", "")
            val res = if (id != null && key != null) {
                ApplicationUtil.getWithBearerToken(
                    "https://api.themoviedb.org/3/movie/$id/images",
                    key
                )
            } else ""
            // Any failure here, including a missing "backdrops" or "posters" array, returns "0",
            // even if some backdrops were already added to wallpapers.
            val json = JSONObject(res)
            val backdrops = json.getJSONArray("backdrops")
            for (i in 0 until backdrops.length()) {
                val back = backdrops.getJSONObject(i)
                val path = back.getString("file_path")
                val width = back.getInt("width")
                val height = back.getInt("height")
                wallpapers.add(ItemWallpaper(height, width, path))
            }
            val posters = json.getJSONArray("posters")
            for (i in 0 until posters.length()) {
                val poster = posters.getJSONObject(i)
                val path = poster.getString("file_path")
                val width = poster.getInt("width")
                val height = poster.getInt("height")
                wallpapers.add(ItemWallpaper(height, width, path))
            }
            "1"
        } catch (e: Exception) {
            "0"
        }
    }

    override fun onResult(t: Any?) {
        val result = t as String
        val galleryActivity = listener.activity
        val errorMsg = galleryActivity.errorMessage
        val list = galleryActivity.wallpapers
        // Updates are skipped for a finishing or destroyed activity. The list is replaced only on
        // "1" with at least one image, so an empty result keeps the old list and shows the
        // no-wallpapers message.
        if (!galleryActivity.isFinishing && !galleryActivity.isDestroyed) {
            galleryActivity.loading.value = false
            if (result == "1") {
                if (wallpapers.isNotEmpty()) {
                    list.clear()
                    list.addAll(wallpapers)
                } else {
                    errorMsg.value = galleryActivity.getString(R.string.error_no_wallpapers)
                }
            } else {
                errorMsg.value = galleryActivity.getString(R.string.text_undefined_error)
            }
        }
    }

    override fun onDone() {
        val galleryActivity = listener.activity
        if (galleryActivity.wallpapers.isEmpty()) {
            galleryActivity.loading.value = true
        }
    }
}
