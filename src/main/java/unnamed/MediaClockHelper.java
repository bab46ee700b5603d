/*
 * Answers the suppression query for any MediaClock, even null, without calling into it.
 */
package unnamed;

import androidx.media3.exoplayer.MediaClock;

public abstract class MediaClockHelper {
  // Default implementation: always false.
  public static boolean isPlaybackSuppressed(MediaClock mediaClock) {
    return false;
  }
}
