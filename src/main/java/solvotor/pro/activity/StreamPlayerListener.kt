/*
 * Player listener for the YouTube screen: when the player is ready, it attaches a custom player UI
 * and starts the requested video. On any player error, it hands the video to an external viewer
 * and closes the screen.
 */
package solvotor.pro.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import solvotor.pro.R
import solvotor.pro.utils.player.CustomYouTubePlayerView

internal class StreamPlayerListener(
    private val view: View,
    private val playerView: YouTubePlayerView,
    private val videoId: String?,
    private val activity: YouTubePlayerActivity
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        val customPlayerUi = CustomYouTubePlayerView(this.view, youTubePlayer, this.playerView)
        youTubePlayer.addListener(customPlayerUi)

        // With a null id, the player is ready and has the custom UI, but no video is loaded.
        if(videoId != null) youTubePlayer.loadVideo(videoId, 0f)
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        super.onError(youTubePlayer, error)
        try {
            // The stream URL prefix from resources is joined with the id. A null id is appended as
            // the text "null".
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playerView.context.getString(R.string.eppi_stream_url) +videoId))
            activity.startActivity(intent)
            activity.finish()
        }catch (e: Exception) {
            Toast.makeText(activity, R.string.unknown_error, Toast.LENGTH_SHORT).show()
        }
    }
}
