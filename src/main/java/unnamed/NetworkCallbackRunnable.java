/*
 * Runnable bound to a NetworkObserver that, when run, calls static helper b on the observer's
 * callback class for kind 0 and helper a for any other kind.
 */
package unnamed;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver$doObserveNetwork$callback$1;

public final class NetworkCallbackRunnable implements Runnable {
   public final int kind;
   public final NetworkObserver observer;

   /**
    * The kind is fixed at construction, so each instance always runs the same helper.
    */
   public NetworkCallbackRunnable(NetworkObserver observer, int kind) {
      this.kind = kind;
      this.observer = observer;
   }

   public final void run() {
      switch (this.kind) {
         case 0:
            NetworkObserver$doObserveNetwork$callback$1.b(this.observer);
            return;
         default:
            NetworkObserver$doObserveNetwork$callback$1.a(this.observer);
      }
   }
}
