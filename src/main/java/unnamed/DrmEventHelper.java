/*
 * Static counterparts to six DrmSessionEventListener callbacks. Each takes the listener, an int
 * and a MediaPeriodId, and the error and acquire forms also take an Exception or a second int.
 * Each returns at once without reading any argument. Because nothing is read, null is accepted for
 * every argument and the listener is never notified.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

// No-op default implementations of the DrmSessionEventListener callbacks.
public abstract class DrmEventHelper {
  public static void dispatchDrmSessionManagerError(
      DrmSessionEventListener l, int i, MediaSource.MediaPeriodId mediaPeriodId, Exception e) {}

  public static void dispatchDrmSessionAcquired(
      DrmSessionEventListener l, int i, MediaSource.MediaPeriodId mediaPeriodId, int i2) {}

  public static void dispatchDrmKeysLoaded(
      DrmSessionEventListener l, int i, MediaSource.MediaPeriodId mediaPeriodId) {}

  public static void dispatchDrmKeysRestored(
      DrmSessionEventListener l, int i, MediaSource.MediaPeriodId mediaPeriodId) {}

  public static void dispatchDrmKeysRemoved(
      DrmSessionEventListener l, int i, MediaSource.MediaPeriodId mediaPeriodId) {}

  public static void dispatchDrmSessionReleased(
      DrmSessionEventListener l, int i, MediaSource.MediaPeriodId mediaPeriodId) {}
}
