/*
 * Restart callback that calls MainDashboardLayout again with every argument it captured, so the
 * runtime can rerun that composable on its own. Both kind branches make the identical call, so the
 * kind value does not change behaviour. Unlike the sibling callbacks that pass a plain 1, this one
 * keeps the caller's changedFlags and adds the low force bit before conversion, and it passes
 * defaultFlags through unchanged.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.viewmodel.AiRecommendViewModel;
import solvotor.pro.viewmodel.UserInteractionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MainDashboardComposable2 implements Function2 {
   public final int kind;
   public final AppCompatActivity activity;
   public final int selectedIndex;
   public final int focusIndex;
   public final long refreshKey;
   public final UserInteractionViewModel userInteractionViewModel;
   public final AiRecommendViewModel aiRecommendViewModel;
   public final ActivityResultLauncher launcher;
   public final Function3 content;
   /**
    * Change bits from the original call, reused on every rerun so they travel into each restart
    * unchanged apart from the added force bit.
    */
   public final int changedFlags;
   /**
    * Forwarded as MainDashboardLayout's last argument exactly as captured.
    */
   public final int defaultFlags;

   /**
    * Parameters follow MainDashboardLayout's order, with kind appended last.
    */
   public MainDashboardComposable2(AppCompatActivity activity, int selectedIndex, int focusIndex, long refreshKey, UserInteractionViewModel userInteractionViewModel, AiRecommendViewModel aiRecommendViewModel, ActivityResultLauncher launcher, Function3 content, int changedFlags, int defaultFlags, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.selectedIndex = selectedIndex;
      this.focusIndex = focusIndex;
      this.refreshKey = refreshKey;
      this.userInteractionViewModel = userInteractionViewModel;
      this.aiRecommendViewModel = aiRecommendViewModel;
      this.launcher = launcher;
      this.content = content;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            ((Integer)changed).intValue();
            // OR-ing 1 sets the force bit while keeping the original bits: changedFlags 6 becomes
            // 7 before updateChangedFlags converts it.
            MainDashboardLayoutKt.MainDashboardLayout(this.activity, this.selectedIndex, this.focusIndex, this.refreshKey, this.userInteractionViewModel, this.aiRecommendViewModel, this.launcher, this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
            break;
         default:
            ((Integer)changed).intValue();
            // Identical to the kind 0 call, so every kind value yields the same result.
            MainDashboardLayoutKt.MainDashboardLayout(this.activity, this.selectedIndex, this.focusIndex, this.refreshKey, this.userInteractionViewModel, this.aiRecommendViewModel, this.launcher, this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
      }

      return Unit.INSTANCE;
   }
}
