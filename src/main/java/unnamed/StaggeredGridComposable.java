/*
 * Restart lambda for a lazy staggered grid. It captures the ten layout arguments of
 * LazyStaggeredGridDslKt.a: cells, modifier, grid state, padding, spacing, horizontal arrangement,
 * fling behavior, scroll switch, overscroll effect and content builder. When Compose invokes it
 * with a Composer, it calls a again with the same values.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StaggeredGridComposable implements Function2 {

    public final StaggeredGridCells.Fixed cells;
    public final Modifier modifier;
    public final LazyStaggeredGridState gridState;
    public final PaddingValuesImpl contentPadding;
    public final float spacing;
    public final Arrangement.Horizontal horizontalArrangement;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final Function1 content;

    /**
     * Arguments are stored in the order a takes them, so the constructor, the fields and the call
     * in invoke must stay aligned.
     */
    public StaggeredGridComposable(
            StaggeredGridCells.Fixed fixed,
            Modifier modifier,
            LazyStaggeredGridState lazyStaggeredGridState,
            PaddingValuesImpl paddingValuesImpl,
            float f,
            Arrangement.Horizontal horizontal,
            FlingBehavior flingBehavior,
            boolean z,
            OverscrollEffect overscrollEffect,
            Function1 function1,
            int i) {
        this.cells = fixed;
        this.modifier = modifier;
        this.gridState = lazyStaggeredGridState;
        this.contentPadding = paddingValuesImpl;
        this.spacing = f;
        this.horizontalArrangement = horizontal;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = z;
        this.overscrollEffect = overscrollEffect;
        this.content = function1;
    }

    /**
     * The changed value is not taken from a field. It is the constant 1772593 passed through
     * updateChangedFlags, so every invocation hands a the same flags, and the Integer argument is
     * unboxed but not used.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1772593);
        LazyStaggeredGridDslKt.a(this.cells, this.modifier, this.gridState, this.contentPadding, this.spacing, this.horizontalArrangement, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
