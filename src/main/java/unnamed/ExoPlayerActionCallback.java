/*
 * A no-argument callback bound to an ExoPlayerActivity and an action number; each invoke runs one
 * player or panel action on that activity and returns Unit. The actions cover seeking back and
 * forward, previous and next episode, play and pause, and cancelling the binge countdown. Others
 * close the settings, menu, quality or audio panel by writing false into its state, show the
 * controls, reapply the subtitle style, turn subtitles off, or handle back. Actions that need the
 * player or player view do nothing while that field is null.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.media3.exoplayer.ExoPlayer;

import solvotor.pro.activity.ExoPlayerActivity;
import solvotor.pro.utils.player.CustomPlayerView;
import solvotor.pro.utils.player.PlayerUtils;
import solvotor.pro.utils.player.TrackSelectorManager;

import java.net.CookieManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExoPlayerActionCallback implements Function0 {
    /**
     * Fixed at construction. Any number outside 0 to 14 takes the default branch, which plays the
     * next episode without cancelling the binge countdown.
     */
    public final int action;
    public final ExoPlayerActivity activity;

    public ExoPlayerActionCallback(final ExoPlayerActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final Unit result = Unit.INSTANCE;
        final int action = this.action;
        final ExoPlayerActivity activity = this.activity;
        switch (action) {
            case 14:
                final ExoPlayer rewindPlayer = activity.player;
                if (rewindPlayer != null) {
                    // Seeks 10000 ms back, clamped at zero: from position 25000 it seeks to 15000,
                    // and from position 4000 it seeks to 0 rather than -6000.
                    rewindPlayer.seekTo(Math.max(0L, rewindPlayer.getCurrentPosition() - 10000));
                    break;
                }
                break;
            case 13:
                ExoPlayerActivity.playPreviousEpisode(activity);
                break;
            case 12: {
                final CookieManager cookieManager = ExoPlayerActivity.sharedCookieManager;
                activity.togglePlayPause();
                break;
            }
            case 11: {
                final CookieManager cookieManager = ExoPlayerActivity.sharedCookieManager;
                activity.cancelBingeCountdown();
                break;
            }
            case 10:
                final ExoPlayer forwardPlayer = activity.player;
                if (forwardPlayer != null) {
                    // Skips 10 s ahead, capped at the reported duration when it is known. At
                    // position 55000 of 60000 it seeks to 60000.
                    activity.seekBy(10000L);
                    break;
                }
                break;
            case 9: {
                final CookieManager cookieManager = ExoPlayerActivity.sharedCookieManager;
                activity.cancelBingeCountdown();
                // Unlike the default branch, this action cancels the binge countdown first and
                // only then moves on to the next episode.
                ExoPlayerActivity.playNextEpisodeFromPlayer(activity);
                break;
            }
            case 8:
                ((SnapshotMutableStateImpl) activity.isSettingsOpen).setValue(Boolean.FALSE);
                break;
            case 7:
                activity.showControls();
                break;
            case 6:
                ((SnapshotMutableStateImpl) activity.isSettingsOpen).setValue(Boolean.FALSE);
                break;
            case 5:
                final CustomPlayerView playerView = activity.playerView;
                if (playerView != null) {
                    // Runs only once the player view exists; before that the action is skipped.
                    PlayerUtils.applySubtitleStyle(activity, playerView);
                    break;
                }
                break;
            case 4:
                ((SnapshotMutableStateImpl) activity.isMenuOpen).setValue(Boolean.FALSE);
                break;
            case 3:
                final ExoPlayer subtitlePlayer = activity.player;
                if (subtitlePlayer != null) {
                    // Needs a player instance; when it is null, the action does nothing.
                    TrackSelectorManager.disableSubtitles(subtitlePlayer);
                    break;
                }
                break;
            case 2: {
                final CookieManager cookieManager = ExoPlayerActivity.sharedCookieManager;
                activity.handleBackPress();
                break;
            }
            case 1:
                ((SnapshotMutableStateImpl) activity.isQualityOpen).setValue(Boolean.FALSE);
                break;
            case 0:
                ((SnapshotMutableStateImpl) activity.isAudioOpen).setValue(Boolean.FALSE);
                break;
            default:
                ExoPlayerActivity.playNextEpisodeFromPlayer(activity);
                break;
        }
        // Every branch returns Unit, so a caller cannot tell whether an action ran or was skipped
        // for lack of a player.
        return result;
    }
}
