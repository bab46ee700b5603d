/*
 * Static DRM session helpers: canReuseSession returns false for every session, and replaceSession
 * acquires the new session before releasing the previous one.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;

public abstract class DrmSessionUtil {
   public static boolean canReuseSession(DrmSession session) {
      return false;
   }

   public static void replaceSession(DrmSession previousSession, DrmSession newSession) {
      // Passing the same instance twice, or null twice, changes no reference counts.
      if (previousSession != newSession) {
         if (newSession != null) {
            newSession.acquire(null);
         }

         if (previousSession != null) {
            previousSession.release(null);
         }
      }

   }
}
