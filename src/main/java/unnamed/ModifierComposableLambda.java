/*
 * Restart callback holding one Modifier: kind 0 reruns PlayerOverlayContent, kind 1 reruns
 * PlayerOverlayBackground, and any other kind reruns DashboardPlaceholder, each with the composer
 * passed in and fixed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.activity.ui.screens.FilmesPlayerOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierComposableLambda implements Function2 {
   public final int kind;
   public final Modifier modifier;

   /**
    * Parameter order differs from the field order: kind comes second and the modifier last.
    */
   public ModifierComposableLambda(int flags, int kind, Modifier modifier) {
      this.kind = kind;
      this.modifier = modifier;
   }

   public final Object invoke(Object composerArg, Object changed) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      ((Integer)changed).intValue();
      switch (kind) {
         case 0:
            // The changed parameter is reused to hold the new flags; updateChangedFlags(1) sets
            // only the low force bit so the callee runs its body instead of skipping.
            changed = RecomposeScopeImplKt.updateChangedFlags(1);
            FilmesPlayerOverlayKt.PlayerOverlayContent(this.modifier, composer, (Integer)changed);
            break;
         case 1:
            changed = RecomposeScopeImplKt.updateChangedFlags(1);
            FilmesPlayerOverlayKt.PlayerOverlayBackground(this.modifier, composer, (Integer)changed);
            break;
         default:
            changed = RecomposeScopeImplKt.updateChangedFlags(1);
            // Kind 2 and any other unmatched kind value both end up showing the dashboard
            // placeholder.
            MainDashboardLayoutKt.DashboardPlaceholder(this.modifier, composer, (Integer)changed);
      }

      return Unit.INSTANCE;
   }
}
