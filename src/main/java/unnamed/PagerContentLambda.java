/*
 * Captures every argument of one call to the pager composable PagerKt.a, so the call can be
 * repeated later with a new Composer. invoke builds the first flags word from changed with bit 0
 * forced on. It passes changed1 through updateChangedFlags without forcing any bit, and forwards
 * changed2 exactly as stored. The stored state, layout options, fling behaviour, nested scroll
 * connection, snap position, overscroll and content lambda are passed on without change.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerContentLambda implements Function2 {
    public final PagerState state;
    public final Modifier modifier;
    public final PaddingValues contentPadding;
    public final PageSize pageSize;
    public final int beyondViewportPageCount;
    public final float pageSpacing;
    public final Alignment.Vertical verticalAlignment;
    public final TargetedFlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final NestedScrollConnection nestedScroll;
    public final SnapPosition snapPosition;
    public final OverscrollEffect overscroll;
    public final ComposableLambdaImpl content;
    /**
     * Three change-flag words from the original call. Only the first gets bit 0 set in invoke, so
     * stored changed 0 becomes 1 before the update.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public PagerContentLambda(PagerState pagerState, Modifier modifier, PaddingValues paddingValues, PageSize pageSize, int beyondViewportPageCount, float pageSpacing, Alignment.Vertical vertical,
            TargetedFlingBehavior targetedFlingBehavior, boolean userScrollEnabled, NestedScrollConnection nestedScrollConnection, SnapPosition snapPosition,
            OverscrollEffect overscrollEffect, ComposableLambdaImpl composableLambdaImpl, int changed, int changed1, int changed2) {
        this.state = pagerState;
        this.modifier = modifier;
        this.contentPadding = paddingValues;
        this.pageSize = pageSize;
        this.beyondViewportPageCount = beyondViewportPageCount;
        this.pageSpacing = pageSpacing;
        this.verticalAlignment = vertical;
        this.flingBehavior = targetedFlingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.nestedScroll = nestedScrollConnection;
        this.snapPosition = snapPosition;
        this.overscroll = overscrollEffect;
        this.content = composableLambdaImpl;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Arguments follow the constructor's order, then the composer and the three flag words.
        // Reordering any of them would shift values into the wrong parameters of PagerKt.a.
        PagerKt.a(this.state, this.modifier, this.contentPadding, this.pageSize, this.beyondViewportPageCount, this.pageSpacing, this.verticalAlignment, this.flingBehavior, this.userScrollEnabled, this.nestedScroll, this.snapPosition, this.overscroll, this.content, composer, flags, flags1, this.changed2);
        return Unit.INSTANCE;
    }
}
