/*
 * Runs one live-player control on an ExoPlayerLiveActivity, chosen by the action code fixed at
 * construction, and returns Unit so it can serve as a no-argument Kotlin callback. Most codes set
 * one Compose state flag on the activity. The others restart, reconnect, pause or resume, seek,
 * lock or close the player. Several codes share one behavior: 0, 14 and any unlisted code toggle
 * the lock; 1 and 11 restart; 3 and 4 hide the menu; 5 and 6 hide the controller; 10 and 15 toggle
 * play and pause.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.media3.exoplayer.ExoPlayer;

import solvotor.pro.activity.ExoPlayerLiveActivity;

import java.net.CookieManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LivePlayerAction implements Function0 {
    public final int action;
    public final ExoPlayerLiveActivity activity;

    public LivePlayerAction(int i, ExoPlayerLiveActivity exoPlayerLiveActivity) {
        this.action = i;
        this.activity = exoPlayerLiveActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        ExoPlayerLiveActivity exoPlayerLiveActivity = this.activity;
        switch (i) {
            case 0:
                ExoPlayerLiveActivity.invoke$toggleLock(exoPlayerLiveActivity);
                return unit;
            // The error flag is cleared and buffering is shown before the restart, so the screen
            // leaves the error state as the new playback begins.
            case 1:
                ((SnapshotMutableStateImpl) exoPlayerLiveActivity.hasError).setValue(Boolean.FALSE);
                ((SnapshotMutableStateImpl) exoPlayerLiveActivity.isBuffering).setValue(Boolean.TRUE);
                exoPlayerLiveActivity.restartPlayback();
                return unit;
            case 2:
                ((SnapshotMutableStateImpl) exoPlayerLiveActivity.isChannelListShown).setValue(Boolean.TRUE);
                return unit;
            case 3:
                ((SnapshotMutableStateImpl) exoPlayerLiveActivity.isMenuShown).setValue(Boolean.FALSE);
                return unit;
            case 4:
                ((SnapshotMutableStateImpl) exoPlayerLiveActivity.isMenuShown).setValue(Boolean.FALSE);
                return unit;
            case 5:
                ((SnapshotMutableStateImpl) exoPlayerLiveActivity.isControllerShown).setValue(Boolean.FALSE);
                return unit;
            case 6:
                ((SnapshotMutableStateImpl) exoPlayerLiveActivity.isControllerShown).setValue(Boolean.FALSE);
                return unit;
            case 7:
                ((SnapshotMutableStateImpl) exoPlayerLiveActivity.isPlayerHidden).setValue(Boolean.FALSE);
                return unit;
            case 8:
                ((SnapshotMutableStateImpl) exoPlayerLiveActivity.isChannelListShown).setValue(Boolean.FALSE);
                return unit;
            case 9: {
                CookieManager cookieManager = ExoPlayerLiveActivity.cookieManager;
                exoPlayerLiveActivity.reconnectStream();
                return unit;
            }
            case 10: {
                CookieManager cookieManager = ExoPlayerLiveActivity.cookieManager;
                exoPlayerLiveActivity.togglePlayPause();
                return unit;
            }
            case 11:
                ((SnapshotMutableStateImpl) exoPlayerLiveActivity.hasError).setValue(Boolean.FALSE);
                ((SnapshotMutableStateImpl) exoPlayerLiveActivity.isBuffering).setValue(Boolean.TRUE);
                exoPlayerLiveActivity.restartPlayback();
                return unit;
            // Closes the activity.
            case 12:
                exoPlayerLiveActivity.finish();
                return unit;
            case 13: {
                ExoPlayer player = exoPlayerLiveActivity.player;
                // If there is no player yet, this control does nothing.
                if (player != null) {
                    // This seeks back 10 seconds, clamped at zero. At 4,000 ms the result is
                    // −6,000, so playback seeks to 0; at 25,000 ms it seeks to 15,000.
                    long currentPosition = player.getCurrentPosition() - 10000;
                    player.seekTo(currentPosition < 0L ? 0L : currentPosition);
                }
                return unit;
            }
            case 14:
                ExoPlayerLiveActivity.invoke$toggleLock(exoPlayerLiveActivity);
                return unit;
            case 15: {
                CookieManager cookieManager = ExoPlayerLiveActivity.cookieManager;
                exoPlayerLiveActivity.togglePlayPause();
                return unit;
            }
            default:
                ExoPlayerLiveActivity.invoke$toggleLock(exoPlayerLiveActivity);
                return unit;
        }
    }
}
