/*
 * Handles a movie ID lookup result for DetailsMovieActivity: success publishes info and data when
 * the stream still matches and starts CastAndRelatedLoader on the IO dispatcher; failure retries
 * until a counter limit, then reports a server error.
 */
package solvotor.pro.activity

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.item.ItemInfoMovies
import solvotor.pro.item.ItemMovies
import solvotor.pro.item.ItemMoviesData
import solvotor.pro.utils.legacy.MovieIDListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadMovieIdListener(
    private val activity: DetailsMovieActivity,
    private val movie: ItemMovies,
    private val streamId: String?,
    private val attempt: Int,
) : MovieIDListener {

    override fun onStart() {}

    override fun onMovieIdLoaded(success: String, item: ArrayList<*>?, movieData: ArrayList<*>?) {
        // Results arriving after the activity is finishing or destroyed are dropped.
        if (activity.isFinishing || activity.isDestroyed) return
        if (success == "1") {
            // A null or empty item list falls back to placeholder info built from the ItemMovies
            // values.
            val info = if (!item.isNullOrEmpty())
                item[0] as ItemInfoMovies
            else
                ItemInfoMovies("", movie.name, movie.streamIcon, "N/A", "0", "", "N/A", "N/A", "N/A", "N/A", movie.rating)

            val data = if (!movieData.isNullOrEmpty()) movieData[0] as ItemMoviesData else null

            // A result for a different stream skips the UI state but still starts the loader
            // below.
            if (streamId == activity.getStreamId()) {
                activity.movieInfoState.value = info
                activity.movieDataState.value = data
                activity.loadResumeState()
            }

            // Throws if streamId is null.
            val id = streamId!!
            activity.lifecycleScope.launch(Dispatchers.IO) {
                CastAndRelatedLoader(activity, info, id, data, attempt)()
            }
        } else if (activity.pendingIndex < 3) {
            activity.pendingIndex++
            Toast.makeText(activity, activity.getString(R.string.logs_text) + activity.pendingIndex + "/3", Toast.LENGTH_SHORT).show()
            activity.loadVodDetails(attempt)
        } else {
            activity.pendingIndex = 1
            Toasty.show(activity, activity.getString(R.string.server_errors))
        }
    }
}
