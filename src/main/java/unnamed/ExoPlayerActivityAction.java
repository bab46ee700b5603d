/*
 * Runnable that performs one of several player-screen actions on an ExoPlayerActivity, chosen by
 * the variant number given at construction. The actions show toasts, start playback after the
 * parental-lock check, pause or resume the activity's player, open subtitles, or move to the next
 * or previous episode. Variants 6 and 7 work as a pair through the activity's isResumePending
 * flag. The episode toasts read the shared Callback episode list and position.
 */
package unnamed;

import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;

import solvotor.pro.R;
import solvotor.pro.activity.ExoPlayerActivity;
import solvotor.pro.callback.Callback;
import solvotor.pro.item.ItemEpisodes;

import java.net.CookieManager;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ExoPlayerActivityAction implements Runnable {

    public final int variant;

    public final ExoPlayerActivity activity;

    public ExoPlayerActivityAction(ExoPlayerActivity exoPlayerActivity, int i) {
        this.variant = i;
        this.activity = exoPlayerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Variants 0 to 9 have their own cases. Any other value, including 10 and negatives, plays
        // the previous episode.
        int i = this.variant;
        ExoPlayerActivity exoPlayerActivity = this.activity;
        String str = null;
        switch (i) {
            case 0:
                CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                String str2 = exoPlayerActivity.getString(R.string.fair_speed_on);
                ArrayList arrayList = Callback.episodeList;
                if (arrayList != null) {
                    // getOrNull yields null for a position outside the list, so an empty list or a
                    // stale position leaves the title null.
                    ItemEpisodes itemEpisodes = (ItemEpisodes) CollectionsKt.getOrNull(arrayList, Callback.episodePosition);
                    if (itemEpisodes != null) {
                        str = itemEpisodes.getTitle();
                    }
                }
                // When no title was found, string concatenation appends the text null to the
                // message. A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(exoPlayerActivity, str2 + str, 0).show();
                return;
            // Same behaviour as variant 0.
            case 1:
                CookieManager cookieManager2 = ExoPlayerActivity.cookieManager;
                String str3 = exoPlayerActivity.getString(R.string.fair_speed_on);
                ArrayList arrayList2 = Callback.episodeList;
                if (arrayList2 != null) {
                    ItemEpisodes itemEpisodes2 = (ItemEpisodes) CollectionsKt.getOrNull(arrayList2, Callback.episodePosition);
                    if (itemEpisodes2 != null) {
                        str = itemEpisodes2.getTitle();
                    }
                }
                Toast.makeText(exoPlayerActivity, str3 + str, 0).show();
                return;
            case 2:
                CookieManager cookieManager3 = ExoPlayerActivity.cookieManager;
                Toast.makeText(exoPlayerActivity, R.string.no_internet, 0).show();
                return;
            case 3:
                CookieManager cookieManager4 = ExoPlayerActivity.cookieManager;
                exoPlayerActivity.checkParentalLockAndPlay();
                return;
            case 4:
                CookieManager cookieManager5 = ExoPlayerActivity.cookieManager;
                exoPlayerActivity.checkParentalLockAndPlay();
                return;
            case 5:
                // Does nothing when the player has not been created.
                ExoPlayer exoPlayer = exoPlayerActivity.player;
                if (exoPlayer != null) {
                    exoPlayer.pause();
                    return;
                }
                return;
            case 6:
                ExoPlayer exoPlayer2 = exoPlayerActivity.player;
                // Only a playing player is paused, and only then is isResumePending set, so
                // variant 7 resumes just what this case stopped.
                if (exoPlayer2 != null && exoPlayer2.isPlaying()) {
                    exoPlayerActivity.isResumePending = true;
                    ExoPlayer exoPlayer3 = exoPlayerActivity.player;
                    if (exoPlayer3 != null) {
                        exoPlayer3.pause();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // The flag is cleared even when the player is gone, so a later variant 7 run will
                // not start playback.
                if (exoPlayerActivity.isResumePending) {
                    ExoPlayer exoPlayer4 = exoPlayerActivity.player;
                    if (exoPlayer4 != null) {
                        exoPlayer4.play();
                    }
                    exoPlayerActivity.isResumePending = false;
                    return;
                }
                return;
            case 8:
                // Sets the activity's isSubtitlesOpen holder to true; nothing here sets it back.
                exoPlayerActivity.isSubtitlesOpen.setValue(true);
                return;
            case 9:
                ExoPlayerActivity.playNextEpisodeFromPlayer(exoPlayerActivity);
                return;
            default:
                ExoPlayerActivity.playPreviousEpisode(exoPlayerActivity);
                return;
        }
    }
}
