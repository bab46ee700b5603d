/*
 * Runs one player-screen action on an ExoPlayerActivity, picked by the integer action when the
 * callback is invoked with no arguments. Most actions either call an activity method or set one of
 * its MutableState panel flags, and the UI follows on the next recomposition. Several codes repeat
 * the same action, such as 2 and 17 for the lock toggle or 5 and 20 for the menu.
 */
package unnamed

import android.app.Activity

import solvotor.pro.activity.ExoPlayerActivity
import solvotor.pro.utils.player.TrackSelectorManager

import java.util.ArrayList
import java.util.Random
import java.util.concurrent.TimeUnit

class PlayerActionCallback(
    val activity: ExoPlayerActivity,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // Picks a random entry from audioTracks and opens it; with an empty list it sets
            // RESULT_OK and finishes instead, so nextInt is never called with a zero bound.
            0 -> activity.apply {
                if (audioTracks.isNotEmpty()) {
                    val series = audioTracks[Random().nextInt(audioTracks.size)]
                    openSeriesDetails(series)
                } else { setResult(Activity.RESULT_OK); finish() }
            }
            1 -> activity.apply {
                val footballPredictions = ExoPlayerActivity.sharedCookieManager
                // Copying first keeps the size used for the random index and the element read in
                // the same snapshot; an empty copy finishes the activity.
                val movies = ArrayList(subtitleTracks)
                if (movies.isNotEmpty()) {
                    playMovie(movies[Random().nextInt(movies.size)])
                } else { finish() }
            }
            2 -> ExoPlayerActivity.toggleLock(activity)
            3 -> activity.finish()
            4 -> activity.castVideo()
            5 -> activity.isMenuOpen.value = true
            6 -> activity.isQualityOpen.value = true
            7 -> activity.isAudioOpen.value = true
            8 -> activity.isSpeedOpen.value = true
            9 -> ExoPlayerActivity.playNextEpisodeFromPlayer(activity)
            10 -> {
                val footballPredictions = ExoPlayerActivity.sharedCookieManager
                activity.enterPictureInPicture()
            }
            11 -> activity.player?.let { TrackSelectorManager.disableSubtitles(it) }
            12 -> {
                val footballPredictions = ExoPlayerActivity.sharedCookieManager
                activity.togglePlayPause()
            }
            // Seeks back 10 s, clamped at zero: at 4000 ms the target is -6000, so it seeks to 0.
            // Nothing happens when player is null.
            13 -> activity.player?.let { it.seekTo((it.currentPosition - TimeUnit.SECONDS.toMillis(10)).coerceAtLeast(0L)) }
            14 -> activity.seekBy(TimeUnit.SECONDS.toMillis(10))
            15 -> ExoPlayerActivity.playPreviousEpisode(activity)
            // While a cast session is connected, the next episode plays only for the "episodes"
            // player type, and otherwise nothing happens; without a connected session the local
            // next-episode path runs.
            16 -> if (activity.castSession?.isConnected == true) {
                if (activity.playerType == "episodes" && activity.castSession?.isConnected == true) activity.playNextEpisode()
            } else ExoPlayerActivity.playNextEpisodeFromPlayer(activity)

            17 -> ExoPlayerActivity.toggleLock(activity)
            18 -> activity.finish()
            19 -> activity.castVideo()
            20 -> activity.isMenuOpen.value = true
            21 -> activity.isQualityOpen.value = true
            // Hides the controls and clears the pending controller flag in the same step that
            // opens the subtitle panel.
            22 -> activity.apply { isControlsVisible.value = false; isControllerPending = false; isSubtitlesOpen.value = true }
            23 -> activity.isAudioOpen.value = true
            24 -> activity.isSpeedOpen.value = true
            25 -> if (activity.castSession?.isConnected == true) {
                if (activity.playerType == "episodes" && activity.castSession?.isConnected == true) activity.playNextEpisode()
            } else ExoPlayerActivity.playNextEpisodeFromPlayer(activity)

            26 -> {
                val footballPredictions = ExoPlayerActivity.sharedCookieManager
                activity.enterPictureInPicture()
            }
            27 -> activity.player?.let { TrackSelectorManager.disableSubtitles(it) }
            // Code 28 closes the subtitle panel, while code 29 and any other unlisted code close
            // the speed panel.
            28 -> activity.isSubtitlesOpen.value = false
            else -> activity.isSpeedOpen.value = false
        }
    }
}
