/*
 * Static fallbacks for a MediaSource: media items cannot be updated and update requests are
 * ignored, no initial timeline is offered, the source counts as a single window, and preparing
 * without a player id forwards to the three-argument prepareSource with PlayerId.UNSET.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource;

public abstract class MediaSourceDefaults {
   public static boolean canUpdateMediaItem(MediaSource source, MediaItem mediaItem) {
      return false;
   }

   public static Timeline getInitialTimeline(MediaSource source) {
      return null;
   }

   public static boolean isSingleWindow(MediaSource source) {
      return true;
   }

   public static void prepareSourceDefault(MediaSource source, MediaSource.MediaSourceCaller caller, TransferListener mediaTransferListener) {
      // PlayerId.UNSET stands in for the missing player id, so the source is prepared without
      // being tied to a specific player.
      source.prepareSource(caller, mediaTransferListener, PlayerId.UNSET);
   }

   public static void updateMediaItem(MediaSource source, MediaItem mediaItem) {
   }
}
