/*
 * Static helpers over a DrmSessionManager that perform no DRM work: prepare and release return
 * immediately, and acquireEmptySession ignores all three arguments and always returns
 * DrmSessionReference.EMPTY.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

public abstract class DrmSessionHelper {
    public static void prepare(DrmSessionManager drmSessionManager) {
    }

    public static DrmSessionManager.DrmSessionReference acquireEmptySession(DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void release(DrmSessionManager drmSessionManager) {
    }
}
