/*
 * Runs one player action on an ExoPlayerLiveActivity, chosen by mode, and tolerates a null player
 * in each case. Modes 3 and 4 share the activity's wasPlaying flag. Mode 3 pauses only a player
 * that is playing and records that, and mode 4 resumes only when that record is set, so running 4
 * after 3 restores the earlier playback state.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import solvotor.pro.activity.ExoPlayerLiveActivity;

import java.net.CookieManager;

public final class ExoPlayerLiveRunnable implements Runnable {
   public final int mode;
   public final ExoPlayerLiveActivity act;

   public ExoPlayerLiveRunnable(int mode, ExoPlayerLiveActivity activity) {
      this.mode = mode;
      this.act = activity;
   }

   public final void run() {
      int mode = this.mode;
      ExoPlayerLiveActivity activity = this.act;
      switch (mode) {
         case 0: {
            CookieManager manager = ExoPlayerLiveActivity.cookieManager;
            // Modes 0 and 1 do the same thing.
            activity.runPendingAction();
            break;
         }
         case 1: {
            CookieManager manager = ExoPlayerLiveActivity.cookieManager;
            activity.runPendingAction();
            break;
         }
         case 2: {
            ExoPlayer player = activity.player;
            if (player != null) {
               player.pause();
            }
            break;
         }
         case 3: {
            ExoPlayer player = activity.player;
            if (player != null && player.isPlaying()) {
               activity.wasPlaying = true;
               ExoPlayer current = activity.player;
               if (current != null) {
                  current.pause();
               }
            }
            break;
         }
         case 4:
            if (activity.wasPlaying) {
               ExoPlayer player = activity.player;
               if (player != null) {
                  player.play();
               }
               // The flag is cleared even if the player has become null, so a second mode 4 call
               // never starts playback.
               activity.wasPlaying = false;
            }
            break;
         default:
            // A finishing activity is not restarted; otherwise prepare runs before play-when-ready
            // is set.
            if (!activity.isFinishing()) {
               ExoPlayer player = activity.player;
               if (player != null) {
                  player.prepare();
                  player.setPlayWhenReady(true);
               }
            }
      }
   }
}
