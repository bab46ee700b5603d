/*
 * Keeps the fifteen arguments of a LazyLayoutPagerKt.a call plus two changed masks, and on invoke
 * replays that call with the Composer it receives. The fields are final and set once in the
 * constructor, so every invocation passes the same arguments and masks; only the Composer comes
 * from the caller.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerComposableWrapper implements Function2 {
  public final Modifier modifier;
  public final PagerState state;
  public final PaddingValues contentPadding;
  public final Orientation orientation;
  public final TargetedFlingBehavior flingBehavior;
  public final boolean userScrollEnabled;
  public final OverscrollEffect overscrollEffect;
  public final int beyondBoundsPageCount;
  public final float pageSpacing;
  public final PageSize pageSize;
  public final NestedScrollConnection pageNestedScrollConnection;
  public final Alignment.Horizontal horizontalAlignment;
  public final Alignment.Vertical verticalAlignment;
  public final SnapPosition snapPosition;
  public final ComposableLambdaImpl content;
  /**
   * First changed mask; invoke sets its lowest bit before updating it, so a stored 6 is sent as
   * updateChangedFlags(7), while a stored 7 is unchanged by the OR.
   */
  public final int changed;
  /**
   * Second changed mask, passed through updateChangedFlags without the OR.
   */
  public final int changed1;
  
  /**
   * Parameter order matches the call in invoke; swapping two arguments of the same type, such as
   * the two masks, still compiles but changes what is passed.
   */
  public PagerComposableWrapper(Modifier modifier, PagerState state, PaddingValues contentPadding, Orientation orientation,
      TargetedFlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect,
      int beyondBoundsPageCount, float pageSpacing, PageSize pageSize, NestedScrollConnection pageNestedScrollConnection,
      Alignment.Horizontal horizontalAlignment, Alignment.Vertical verticalAlignment, SnapPosition snapPosition,
      ComposableLambdaImpl content, int changed, int changed1) {
    this.modifier = modifier;
    this.state = state;
    this.contentPadding = contentPadding;
    this.orientation = orientation;
    this.flingBehavior = flingBehavior;
    this.userScrollEnabled = userScrollEnabled;
    this.overscrollEffect = overscrollEffect;
    this.beyondBoundsPageCount = beyondBoundsPageCount;
    this.pageSpacing = pageSpacing;
    this.pageSize = pageSize;
    this.pageNestedScrollConnection = pageNestedScrollConnection;
    this.horizontalAlignment = horizontalAlignment;
    this.verticalAlignment = verticalAlignment;
    this.snapPosition = snapPosition;
    this.content = content;
    this.changed = changed;
    this.changed1 = changed1;
  }
  
  @Override
  public final Object invoke(Object _o, Object _i) {
    // The second argument must be a non-null Integer: it is cast and null-checked, though its
    // value is never used.
    Composer composer = (Composer) _o;
    ((Integer) _i).getClass();
    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    int flags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
    // Arguments go in the constructor's order, followed by the Composer and the two updated masks;
    // Unit is returned after the call.
    LazyLayoutPagerKt.a(modifier, state, contentPadding, orientation, flingBehavior, userScrollEnabled, overscrollEffect,
        beyondBoundsPageCount, pageSpacing, pageSize, pageNestedScrollConnection, horizontalAlignment, verticalAlignment,
        snapPosition, content, composer, flags, flags1);
    return Unit.INSTANCE;
  }
}
