/*
 * Restart callback that calls one of two lazy list layouts again with the same stored arguments.
 * Kind 0 passes the arrangement and alignment to LazyDslKt.b as a vertical arrangement and a
 * horizontal alignment. Any other kind passes them to LazyDslKt.d as a horizontal arrangement and
 * a vertical alignment. The content lambda, state and padding are shared unchanged, so only kind
 * decides which layout runs.
 */
package unnamed;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListComposable implements Function2 {
   public final int kind;
   public final Modifier modifier;
   public final LazyListState state;
   public final PaddingValues contentPadding;
   // Arrangement.Vertical or Arrangement.Horizontal, depending on kind
   public final Object arrangement;
   // Alignment.Horizontal or Alignment.Vertical, depending on kind
   public final Object alignment;
   public final FlingBehavior flingBehavior;
   public final boolean userScrollEnabled;
   public final Function1 content;

   /**
    * The kind decides how the untyped arrangement and alignment fields are cast later, so callers
    * must supply the matching pair for that kind or invoke fails with ClassCastException.
    */
   public LazyListComposable(Modifier modifier, LazyListState state, PaddingValues contentPadding, Object arrangement, Object alignment, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, int flags, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.state = state;
      this.contentPadding = contentPadding;
      this.arrangement = arrangement;
      this.alignment = alignment;
      this.flingBehavior = flingBehavior;
      this.userScrollEnabled = userScrollEnabled;
      this.content = content;
   }

   /**
    * The composer argument is cast to Composer inside each branch; the runtime's incoming changed
    * value is replaced by freshly computed flags.
    */
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            ((Integer)changed).intValue();
            // updateChangedFlags(1) sets only the low force bit, so the layout runs its body on
            // this restart instead of skipping it.
            LazyDslKt.b(this.modifier, this.state, this.contentPadding, (Arrangement.Vertical)this.arrangement, (Alignment.Horizontal)this.alignment, this.flingBehavior, this.userScrollEnabled, this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
            break;
         default:
            ((Integer)changed).intValue();
            // Same call shape as kind 0, but the casts are reversed: a vertical arrangement stored
            // for this kind would throw here.
            LazyDslKt.d(this.modifier, this.state, this.contentPadding, (Arrangement.Horizontal)this.arrangement, (Alignment.Vertical)this.alignment, this.flingBehavior, this.userScrollEnabled, this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
      }

      return Unit.INSTANCE;
   }
}
