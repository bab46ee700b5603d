/*
 * Stand-in for FadeViewHelper of com.pierfrancescosoffritti.androidyoutubeplayer:custom-ui (not
 * served by the registry; its core module is). Fades a player's control view in and out: a toggle
 * shows or hides it, and while the player is playing a shown view fades out after the fade-out
 * delay. It listens to the player through the served core's YouTubePlayerListener.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class FadeViewHelper extends AbstractYouTubePlayerListener {
    private final View targetView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fadeOut = () -> fade(0f);
    private long animationDuration = 300L;
    private long fadeOutDelay = 3000L;
    private boolean visible = true;
    private boolean playing;

    public FadeViewHelper(View targetView) {
        this.targetView = targetView;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setFadeOutDelay(long fadeOutDelay) {
        this.fadeOutDelay = fadeOutDelay;
    }

    public void toggleVisibility() {
        fade(visible ? 0f : 1f);
    }

    private void fade(float alpha) {
        visible = alpha > 0f;
        handler.removeCallbacks(fadeOut);
        if (visible) {
            targetView.setVisibility(View.VISIBLE);
            if (playing) {
                handler.postDelayed(fadeOut, fadeOutDelay);
            }
        }
        targetView.animate().alpha(alpha).setDuration(animationDuration).withEndAction(() -> {
            if (!visible) {
                targetView.setVisibility(View.INVISIBLE);
            }
        }).start();
    }

    /** Playing starts the fade-out countdown; a pause or the end shows the controls and keeps them. */
    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        playing = state == PlayerConstants.PlayerState.PLAYING;
        if (playing) {
            if (visible) {
                handler.removeCallbacks(fadeOut);
                handler.postDelayed(fadeOut, fadeOutDelay);
            }
        } else if (state == PlayerConstants.PlayerState.PAUSED || state == PlayerConstants.PlayerState.ENDED) {
            fade(1f);
        }
    }
}
