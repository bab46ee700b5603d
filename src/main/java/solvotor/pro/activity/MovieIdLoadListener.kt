/*
 * Handles a movie lookup for the player. It flags buffering when the request starts; on a usable
 * response it records the container, resets playback state and restarts playback through the
 * parental-lock check.
 */
package solvotor.pro.activity

import android.widget.Toast
import solvotor.pro.R
import solvotor.pro.item.ItemMoviesData
import solvotor.pro.utils.legacy.MovieIDListener

class MovieIdLoadListener(private val activity: ExoPlayerActivity) : MovieIDListener {

    override fun onStart() {
        activity.isBuffering.value = true
    }

    override fun onMovieIdLoaded(success: String, movieOrEpisodes: ArrayList<*>?, filteredList: ArrayList<ItemMoviesData>?) {
        // Nothing runs once the activity is already finishing.
        if (!activity.isFinishing) {
            // Resposta sem sucesso ou sem dados: avisa e encerra o player
            if (success != "1" || filteredList.isNullOrEmpty()) {
                Toast.makeText(activity, R.string.play_error, Toast.LENGTH_SHORT).show()
                activity.finish()
                return
            }

            // Only the first filtered item is used, and a null extension defaults to ".mp4".
            activity.movieContainer = filteredList[0].containerExtension ?: ".mp4"

            try {
                activity.player?.stop()
                activity.player?.clearMediaItems()
                // These are reset before checkParentalLockAndPlay, so the new item starts from
                // zero with the intro not yet skipped.
                activity.resumePositionMs = 0
                activity.windowStartPositionMs = 0L
                activity.isIntroSkipped = false
                activity.checkParentalLockAndPlay()
                activity.saveRecentMovie()
            } catch (ignored: Exception) {
                activity.finish()
            }
        }
    }
}
