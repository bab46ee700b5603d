/*
 * Guava Supplier that hands its stored BandwidthMeter to one of three static builder helpers
 * chosen by kind: DefaultPreloadManager.Builder.a for 0, ExoPlayer.Builder.t for 1 and
 * ExoPlayer.Builder.i for any other value, returning that helper's result.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;

public final class PlayerFactorySupplier implements Supplier {
   public final int kind;
   public final BandwidthMeter bandwidthMeter;

   public PlayerFactorySupplier(BandwidthMeter bandwidthMeter, int kind) {
      this.kind = kind;
      this.bandwidthMeter = bandwidthMeter;
   }

   /**
    * Nothing is cached; each get call runs the chosen helper again.
    */
   public final Object get() {
      Object result;
      switch (this.kind) {
         case 0:
            result = DefaultPreloadManager.Builder.a(this.bandwidthMeter);
            break;
         case 1:
            result = ExoPlayer.Builder.t(this.bandwidthMeter);
            break;
         default:
            result = ExoPlayer.Builder.i(this.bandwidthMeter);
      }

      return result;
   }
}
