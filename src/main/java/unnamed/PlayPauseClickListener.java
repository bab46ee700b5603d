/*
 * Toggles the player of a custom player view on click. If its tracker reports PLAYING, the player
 * is paused; otherwise it plays. In each case the ImageView is first set to the matching one of
 * two drawable resources.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import solvotor.pro.utils.player.CustomYouTubePlayerView;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final CustomYouTubePlayerView playerView;
    public final ImageView toggleIcon;

    public PlayPauseClickListener(CustomYouTubePlayerView customYouTubePlayerView, ImageView imageView) {
        this.playerView = customYouTubePlayerView;
        this.toggleIcon = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CustomYouTubePlayerView customYouTubePlayerView = this.playerView;
        YouTubePlayer youTubePlayer = customYouTubePlayerView.youTubePlayer;
        // Any state other than PLAYING, such as buffering or paused, takes the play branch.
        if (customYouTubePlayerView.playerTracker.getState() == PlayerConstants.PlayerState.PLAYING) {
            this.toggleIcon.setImageResource(2131231342);
            youTubePlayer.pause();
        } else {
            this.toggleIcon.setImageResource(2131231337);
            youTubePlayer.play();
        }
    }
}
