/*
 * Defers one of two static EventDispatcher calls, with a captured dispatcher and exception, until
 * run is called.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventRunnable2 implements Runnable {
   public final AudioRendererEventListener.EventDispatcher dispatcher;
   public final Exception error;
   public final int mode;


   public AudioEventRunnable2(AudioRendererEventListener.EventDispatcher dispatcher, Exception error, int mode) {
      this.mode = mode;
      this.dispatcher = dispatcher;
      this.error = error;
   }

   public void run() {
      // Mode 0 selects g; every other mode, for example 1, selects j.
      switch(this.mode) {
      case 0:
         AudioRendererEventListener.EventDispatcher.g(this.dispatcher, this.error);
         break;
      default:
         AudioRendererEventListener.EventDispatcher.j(this.dispatcher, this.error);
      }

   }
}
