/*
 * Turns an integer action code into one operation on an ExoPlayerLiveActivity, run when the
 * instance is invoked as a no-argument Kotlin function. The codes cover seeking, channel
 * switching, lock, favorite, volume, resize, casting, reload and menu. Others set panel visibility
 * through the activity's state holders or hand the current stream to MultipleScreenActivity.
 * Several codes share an effect: 4 and 13 finish, 17 and 20 cycle the resize mode, and 1 and 28 go
 * back a channel. Any code not listed, including negatives, falls to the default and moves to the
 * next channel. Each call returns Unit.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import solvotor.pro.activity.ExoPlayerLiveActivity;
import solvotor.pro.activity.MultipleScreenActivity;
import solvotor.pro.callback.Callback;
import solvotor.pro.essenciais.material.Toasty;
import solvotor.pro.item.ItemChannel;
import solvotor.pro.utils.player.TrackSelectorManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerActionTask implements Function0 {
    public final int action;
    public final ExoPlayerLiveActivity activity;

    public PlayerActionTask(int i, ExoPlayerLiveActivity exoPlayerLiveActivity) {
        this.action = i;
        this.activity = exoPlayerLiveActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        ExoPlayerLiveActivity activity = this.activity;
        switch (i) {
            case 0:
                // Skip 10 seconds forward, not past the end when the duration is known
                ExoPlayer mPlayer = activity.player;
                // With a null player this code does nothing.
                if (mPlayer != null) {
                    long duration = mPlayer.getDuration();
                    // getDuration returns this sentinel when the length is unknown. Otherwise the
                    // target is capped at the duration: a duration of 60000 ms and a position of
                    // 55000 ms give min(60000, 65000) = 60000.
                    if (duration != -9223372036854775807L) {
                        long target = Math.min(duration, mPlayer.getCurrentPosition() + 10000);
                        mPlayer.seekTo(target);
                    } else {
                        // Without a known duration the jump is just the position plus 10000 ms, so
                        // a position of 5000 becomes 15000.
                        long target = Math.min(10000 + mPlayer.getCurrentPosition(), Long.MAX_VALUE);
                        mPlayer.seekTo(target);
                    }
                }
                return unit;
            case 1:
                activity.previousChannel();
                return unit;
            case 2:
                activity.nextChannel();
                return unit;
            case 3:
                ExoPlayerLiveActivity.toggleLock(activity);
                return unit;
            case 4:
                activity.finish();
                return unit;
            case 5:
                activity.castLiveVideo();
                return unit;
            case 6:
                ExoPlayerLiveActivity.toggleFavorite(activity);
                return unit;
            case 7:
                // Codes 7 and 8 do the same reset. They clear the rewind flag and the key-repeat
                // tracking, then turn on the controller state.
                activity.rewindOnFastForward.setValue(Boolean.FALSE);
                activity.isKeyRepeating = false;
                activity.isControllerShown.setValue(Boolean.TRUE);
                return unit;
            case 8:
                activity.rewindOnFastForward.setValue(Boolean.FALSE);
                activity.isKeyRepeating = false;
                activity.isControllerShown.setValue(Boolean.TRUE);
                return unit;
            case 9:
                // Only shows a short toast; no player state changes.
                Toast.makeText(activity, "Gravação iniciada", 0).show();
                return unit;
            case 10:
                activity.handleBackPress();
                return unit;
            case 11:
                ExoPlayer exoPlayer = activity.player;
                if (exoPlayer != null) {
                    // Track selection is applied only when a player exists.
                    TrackSelectorManager.applyTrackSelection(exoPlayer);
                }
                return unit;
            case 12:
                activity.openMenu();
                return unit;
            case 13:
                activity.finish();
                return unit;
            case 14:
                ExoPlayerLiveActivity.adjustVolume(activity, true);
                return unit;
            case 15:
                ExoPlayerLiveActivity.adjustVolume(activity, false);
                return unit;
            case 16:
                ExoPlayerLiveActivity.toggleFavorite(activity);
                return unit;
            case 17:
                ExoPlayerLiveActivity.cycleResizeMode(activity);
                return unit;
            case 18:
                // Hides the PlayerView's built-in controller, then sets isControllerShown to true.
                // The view's own controls close while the activity's controller flag turns on.
                PlayerView playView = activity.playerView;
                if (playView != null) {
                    playView.hideController();
                }
                activity.isControllerShown.setValue(Boolean.TRUE);
                return unit;
            case 19:
                activity.reloadStream();
                return unit;
            case 20:
                ExoPlayerLiveActivity.cycleResizeMode(activity);
                return unit;
            case 21:
                {
                    // The intent carries is_player=true and a stream_id. If no id can be found, an
                    // error toast is shown and the method returns before starting or finishing
                    // anything.
                    Intent intent = new Intent(activity, MultipleScreenActivity.class);
                    intent.putExtra("is_player", true);
                    String selectedId;
                    // In single-stream mode the activity's own streamId is used, and a null or
                    // empty id aborts.
                    if (activity.isSingleStream) {
                        String currentId = activity.streamId;
                        if (currentId == null || currentId.length() == 0) {
                            Toasty.showError(activity, activity.getString(2131951885));
                            return unit;
                        }
                        selectedId = activity.streamId;
                    } else {
                        // Otherwise the id comes from the shared channel list at
                        // Callback.sortMode, and a null or empty list aborts. With 5 channels, a
                        // stored position of 7 gives max(0, min(7, 4)) = 4, and -2 gives 0. The
                        // clamped value is written back before the item is read.
                        ArrayList list = Callback.channelList;
                        int position = Callback.sortMode;
                        if (list == null || list.isEmpty()) {
                            Toasty.showError(activity, activity.getString(2131951885));
                            return unit;
                        }
                        // Clamp the stored position into the list bounds and remember it
                        selectedId = ((ItemChannel) list.get(
                                Callback.sortMode = Math.max(0, Math.min(position, list.size() - 1))))
                                .getStreamID();
                    }
                    intent.putExtra("stream_id", selectedId);
                    activity.startActivity(intent);
                    // Finishing after startActivity closes this player screen once the
                    // multi-screen one has been launched.
                    activity.finish();
                    return unit;
                }
            case 22:
                PlayerView playView2 = activity.playerView;
                if (playView2 != null) {
                    playView2.hideController();
                }
                // Like code 18, it hides the view's controller first, but then it shows the
                // channel list.
                activity.isChannelListShown.setValue(Boolean.TRUE);
                return unit;
            case 23:
                activity.isSettingsShown.setValue(Boolean.TRUE);
                return unit;
            case 24:
                activity.isInfoShown.setValue(Boolean.TRUE);
                return unit;
            case 25:
                // Only hides the view's controller and sets no state.
                PlayerView playView3 = activity.playerView;
                if (playView3 != null) {
                    playView3.hideController();
                }
                return unit;
            case 26:
                ExoPlayerLiveActivity.toggleLock(activity);
                return unit;
            case 27:
                activity.isSettingsShown.setValue(Boolean.TRUE);
                return unit;
            case 28:
                activity.previousChannel();
                return unit;
            default:
                activity.nextChannel();
                return unit;
        }
    }
}
