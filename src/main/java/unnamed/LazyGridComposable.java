/*
 * Holds every argument of a LazyGridKt.a call so Compose can repeat that call when it invokes this
 * object with a Composer; the second invoke argument is ignored. The fields go back in constructor
 * order, so adding a parameter means changing the constructor, the fields and the call together,
 * keeping the two changed words in their positions.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.LazyGridKt;
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyGridComposable implements Function2 {
   /**
    * changed and changed1 are the two changed-flag words of the original call; they are kept raw
    * and adjusted only at invoke time.
    */
   public final int changed;
   public final int changed1;
   public final Arrangement.Horizontal horizontalArrangement;
   public final FlingBehavior flingBehavior;
   public final LazyGridSlotsProvider slots;
   public final boolean userScrollEnabled;
   public final LazyGridState state;
   public final OverscrollEffect overscrollEffect;
   public final PaddingValues contentPadding;
   public final Modifier modifier;
   public final Function1 content;
   public final Arrangement.Vertical verticalArrangement;

   public LazyGridComposable(Modifier modifier, LazyGridState state, LazyGridSlotsProvider slots, PaddingValues contentPadding, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, Function1 content, int changed, int changed1) {
      this.modifier = modifier;
      this.state = state;
      this.slots = slots;
      this.contentPadding = contentPadding;
      this.flingBehavior = flingBehavior;
      this.userScrollEnabled = userScrollEnabled;
      this.overscrollEffect = overscrollEffect;
      this.verticalArrangement = verticalArrangement;
      this.horizontalArrangement = horizontalArrangement;
      this.content = content;
      this.changed = changed;
      this.changed1 = changed1;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Only the first word gets the low force bit OR-ed in; the second goes through
      // updateChangedFlags without it.
      int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      LazyGridKt.a(this.modifier, this.state, this.slots, this.contentPadding, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.verticalArrangement, this.horizontalArrangement, this.content, composer, updated, updated1);
      return Unit.INSTANCE;
   }
}
