/*
 * Wires custom controls over a YouTube player at construction. A YouTubePlayerTracker and a
 * FadeViewHelper are registered as player listeners. The play/pause button gets a
 * PlayPauseClickListener that is given this object, and taps on the double-tap overlay or on the
 * controls root each get a FadeToggleClickListener built on the same fade helper. The class is
 * itself a player listener type, yet it overrides no callbacks.
 */
package solvotor.pro.utils.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils.FadeViewHelper;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import solvotor.pro.R;

import unnamed.PlayPauseClickListener;
import unnamed.FadeToggleClickListener;

public class CustomYouTubePlayerView extends AbstractYouTubePlayerListener {

    public final YouTubePlayer youTubePlayer;
    /**
     * Registered on the player in the constructor, so it follows playback state from construction
     * onward.
     */
    public final YouTubePlayerTracker playerTracker;

    public CustomYouTubePlayerView(@NonNull View root, @NonNull YouTubePlayer youTubePlayer,
                                   @NonNull YouTubePlayerView playerView) {
        this.youTubePlayer = youTubePlayer;
        this.playerTracker = new YouTubePlayerTracker();
        youTubePlayer.addListener(playerTracker);

        // Initialize the custom view
        View controlsRoot = root.findViewById(R.id.youtube_controls_root);
        // All three views must exist inside root; a missing id gives null, and the calls below
        // then throw.
        RelativeLayout doubleTapOverlay = root.findViewById(R.id.double_tap_overlay);
        ImageView playPauseButton = root.findViewById(R.id.play_pause_button);

        playPauseButton.setOnClickListener(new PlayPauseClickListener(this, playPauseButton));

        playerView.matchParent();

        FadeViewHelper fadeHelper = new FadeViewHelper(controlsRoot);
        // Controls fade over 300 ms, with a fade-out delay of 3000 ms.
        fadeHelper.setAnimationDuration(300L);
        fadeHelper.setFadeOutDelay(3000L);

        // Added as a player listener so the helper receives the player's events too.
        youTubePlayer.addListener(fadeHelper);

        doubleTapOverlay.setOnClickListener(new FadeToggleClickListener(fadeHelper, 0));
        controlsRoot.setOnClickListener(new FadeToggleClickListener(fadeHelper, 1));
    }
}
