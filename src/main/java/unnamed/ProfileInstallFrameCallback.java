/*
 * Frame callback with two behaviours fixed by the constructor used. The context form posts a
 * BootLaunchRunnable to the main looper after a randomized delay. The Runnable form runs the
 * runnable directly on the frame.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class ProfileInstallFrameCallback implements Choreographer.FrameCallback {
   public final int mode;
   public final Object payload;

   /**
    * The initializer argument is not stored; only the context becomes the payload.
    */
   public ProfileInstallFrameCallback(ProfileInstallerInitializer initializer, Context context) {
      this.mode = 0;
      this.payload = context;
   }

   public void doFrame(long frameTimeNanos) {
      switch(this.mode) {
      case 0:
         Context context = (Context)this.payload;
         int delay;
         // From API 28 an asynchronous main-looper handler is used, and older versions use a plain
         // Handler with the same delay.
         if(Build.VERSION.SDK_INT >= 28) {
            Handler asyncHandler = Handler.createAsync(Looper.getMainLooper());
            // The delay is 5000 plus a random value from 0 to 999 ms; for example, a draw of 250
            // posts after 5250 ms.
            delay = Math.max(1000, 1);
            delay = (new Random()).nextInt(delay);
            asyncHandler.postDelayed(new BootLaunchRunnable(context, 1), (long)(delay + 5000));
         } else {
            Handler handler = new Handler(Looper.getMainLooper());
            delay = Math.max(1000, 1);
            delay = (new Random()).nextInt(delay);
            handler.postDelayed(new BootLaunchRunnable(context, 1), (long)(delay + 5000));
         }
         break;
      default:
         ((Runnable)this.payload).run();
      }

   }

   public ProfileInstallFrameCallback(Runnable runnable) {
      this.mode = 1;
      this.payload = runnable;
   }
}
