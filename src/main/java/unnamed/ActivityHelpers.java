/*
 * Static helpers that build a class loader over a path, let an activity show above the lock
 * screen, or do nothing.
 */
package unnamed;

import android.app.Activity;

import dalvik.system.DelegateLastClassLoader;

public abstract class ActivityHelpers {
   public static DelegateLastClassLoader createDelegateClassLoader(ClassLoader classLoader, String path) {
      // The constructor takes the path first and the parent second, the reverse of this method's
      // order.
      return new DelegateLastClassLoader(path, classLoader);
   }

   public static void noOp() {
   }

   public static void showOverLockScreen(Activity activity) {
      activity.setShowWhenLocked(true);
   }
}
