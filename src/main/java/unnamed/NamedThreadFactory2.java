/*
 * Creates threads named namePrefix in a style fixed by kind: 0 gives maximum priority 10, 1 makes
 * a daemon thread, 2 delegates to Util.d, and any other kind delegates to Util.e. The constructor
 * that takes an AtomicInteger always selects kind 1.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
   public final int kind;
   public final String namePrefix;

   public NamedThreadFactory2(String namePrefix, int kind) {
      this.kind = kind;
      this.namePrefix = namePrefix;
   }

   public NamedThreadFactory2(String namePrefix, AtomicInteger counter) {
      this.kind = 1;
      this.namePrefix = namePrefix;
   }

   public Thread newThread(Runnable runnable) {
      Thread thread;
      switch (this.kind) {
         case 0:
            thread = new Thread(runnable, this.namePrefix);
            thread.setPriority(10);
            break;
         case 1:
            thread = new Thread(runnable, this.namePrefix);
            thread.setDaemon(true);
            break;
         case 2:
            thread = Util.d(this.namePrefix, runnable);
            break;
         default:
            thread = Util.e(this.namePrefix, runnable);
      }

      return thread;
   }
}
