/*
 * Composable lambda that replays a call to LazyStaggeredGridKt.a with the arguments captured at
 * construction: the grid state, slots provider, modifier, padding, fling behavior, reverse flag,
 * overscroll effect, both spacings and the item content. Each invocation takes the Composer from
 * the first argument and rebuilds the two changed-flag words from the stored ones. It then
 * forwards everything, so recomposition can re-run the grid with the same arguments as the first
 * call.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.staggeredgrid.LazyGridStaggeredGridSlotsProvider;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class LazyStaggeredGridComposable implements Function2 {
    public final /* synthetic */ LazyStaggeredGridState state;
    public final /* synthetic */ LazyGridStaggeredGridSlotsProvider slotsProvider;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ PaddingValuesImpl contentPadding;
    public final /* synthetic */ FlingBehavior flingBehavior;
    public final /* synthetic */ boolean reverseLayout;
    public final /* synthetic */ OverscrollEffect overscrollEffect;
    public final /* synthetic */ float horizontalSpacing;
    public final /* synthetic */ float verticalSpacing;
    public final /* synthetic */ Function1 content;
    /**
     * changed and changed1 are the two changed-flag words of the original call. They are stored
     * raw and only passed through updateChangedFlags when invoke runs.
     */
    public final /* synthetic */ int changed;
    public final /* synthetic */ int changed1;

    public LazyStaggeredGridComposable(LazyStaggeredGridState state, LazyGridStaggeredGridSlotsProvider slotsProvider, Modifier modifier, PaddingValuesImpl contentPadding, FlingBehavior flingBehavior, boolean reverseLayout, OverscrollEffect overscrollEffect, float horizontalSpacing, float verticalSpacing, Function1 content, int changed, int changed1) {
        Orientation orientation = Orientation.Vertical;
        this.state = state;
        this.slotsProvider = slotsProvider;
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.flingBehavior = flingBehavior;
        this.reverseLayout = reverseLayout;
        this.overscrollEffect = overscrollEffect;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Orientation orientation = Orientation.Vertical;
        Composer composer = (Composer)obj;
        ((Integer)obj2).getClass();
        // Only the first word gets bit 0 forced on before updating; the second word is updated as
        // stored. For example, a stored changed of 6 becomes 7 before updateChangedFlags sees it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        LazyStaggeredGridKt.a(this.state, this.slotsProvider, this.modifier, this.contentPadding, this.flingBehavior, this.reverseLayout, this.overscrollEffect, this.horizontalSpacing, this.verticalSpacing, this.content, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
