/*
 * Restart callback bound to the EPG activity: kind 0 redraws the channel shimmer and any other
 * kind the EPG shimmer, each time with the composer the runtime passes in and freshly computed
 * flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.EPGTwoActivity;

import java.net.CookieManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EpgComposableLambda implements Function2 {
   public final int kind;
   public final EPGTwoActivity activity;

   public EpgComposableLambda(EPGTwoActivity activity, int flags, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * The composer arrives as an Object and is cast here; a value of another type fails with
    * ClassCastException.
    */
   public final Object invoke(Object composerArg, Object changed) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      EPGTwoActivity activity = this.activity;
      Composer composer = (Composer)composerArg;
      ((Integer)changed).intValue();
      // static read that forces class initialization
      CookieManager manager = EPGTwoActivity.cookieManager;
      switch (kind) {
         case 0:
            // updateChangedFlags(1) sets only the low force bit, so the shimmer body is run again
            // rather than skipped on this restart.
            activity.showChannelShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return unit;
         default:
            activity.showEpgShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return unit;
      }
   }
}
