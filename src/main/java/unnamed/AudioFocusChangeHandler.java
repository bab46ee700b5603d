/*
 * Reacts to system audio focus changes for three player activities, chosen by variant: 0
 * ExoPlayerActivity, 1 ExoPlayerLiveActivity, and anything else RadioActivity. The two video
 * players do no work on the callback thread; they post an activity action to the UI thread with
 * runOnUiThread, using one action code per kind of focus change. The radio branch acts on the
 * spot, toggling playback only when focus is lost while the player is set to play.
 */
package unnamed;

import android.media.AudioManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.ExoPlayer;

import solvotor.pro.activity.ExoPlayerActivity;
import solvotor.pro.activity.ExoPlayerLiveActivity;
import solvotor.pro.activity.RadioActivity;

import java.net.CookieManager;

public final class AudioFocusChangeHandler implements AudioManager.OnAudioFocusChangeListener {
    public final int variant;
    public final AppCompatActivity activity;

    public AudioFocusChangeHandler(AppCompatActivity appCompatActivity, int i) {
        this.variant = i;
        this.activity = appCompatActivity;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        int i2 = this.variant;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i2) {
            case 0:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) appCompatActivity;
                CookieManager cookieManager = ExoPlayerActivity.COOKIE_MANAGER;
                // -3 (AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) and -2 (AUDIOFOCUS_LOSS_TRANSIENT) share
                // action code 6. -1 (AUDIOFOCUS_LOSS) posts code 5, and 1 (AUDIOFOCUS_GAIN) posts
                // code 7. Any other value is ignored.
                if (i == -3 || i == -2) {
                    exoPlayerActivity.runOnUiThread(new ExoPlayerActivityAction(exoPlayerActivity, 6));
                    return;
                }
                if (i == -1) {
                    exoPlayerActivity.runOnUiThread(new ExoPlayerActivityAction(exoPlayerActivity, 5));
                    return;
                } else {
                    if (i != 1) {
                        return;
                    }
                    exoPlayerActivity.runOnUiThread(new ExoPlayerActivityAction(exoPlayerActivity, 7));
                    return;
                }
            case 1:
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) appCompatActivity;
                CookieManager cookieManager2 = ExoPlayerLiveActivity.COOKIE_MANAGER;
                // Same mapping as the branch above, using this activity's own codes: 3 for
                // transient loss, 2 for permanent loss, 4 for gain.
                if (i == -3 || i == -2) {
                    exoPlayerLiveActivity.runOnUiThread(new ExoPlayerLiveRunnable(3, exoPlayerLiveActivity));
                    return;
                } else if (i == -1) {
                    exoPlayerLiveActivity.runOnUiThread(new ExoPlayerLiveRunnable(2, exoPlayerLiveActivity));
                    return;
                } else {
                    if (i != 1) {
                        return;
                    }
                    exoPlayerLiveActivity.runOnUiThread(new ExoPlayerLiveRunnable(4, exoPlayerLiveActivity));
                    return;
                }
            default:
                RadioActivity radioActivity = (RadioActivity) appCompatActivity;
                CookieManager cookieManager3 = RadioActivity.COOKIE_MANAGER;
                // The radio handles only transient and permanent loss. Ducking (-3) and regained
                // focus (1) return at once, so nothing here resumes playback when focus comes
                // back.
                if (i != -2 && i != -1) {
                    return;
                }
                try {
                    ExoPlayer player = radioActivity.player;
                    // The toggle runs only while a player exists and is set to play when ready. A
                    // null or paused player is left alone.
                    if (player == null || !player.getPlayWhenReady()) {
                        return;
                    }
                    radioActivity.togglePlayback();
                    return;
                } catch (Exception e) {
                    String str = radioActivity.tag;
                    return;
                }
        }
    }
}
