/*
 * Captures every argument of one LazyGridDslKt.a call so the Compose runtime can replay that call
 * with a new Composer. invoke runs both changed masks through
 * RecomposeScopeImplKt.updateChangedFlags, then forwards the captured values in constructor order
 * and returns Unit.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyGridContentLambda implements Function2 {
    public final Modifier modifier;
    public final LazyGridState gridState;
    public final PaddingValues contentPadding;
    public final Arrangement.Vertical verticalArrangement;
    public final Arrangement.Horizontal horizontalArrangement;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final Function1 content;
    public final GridCells.Fixed fixedCells;
    /**
     * First changed mask; invoke sets its lowest bit before updating it.
     */
    public final int changedFlags;
    /**
     * Second changed mask, updated as stored without any extra bit.
     */
    public final int changedFlags1;
    /**
     * Forwarded exactly as given and never passed through updateChangedFlags.
     */
    public final int defaultFlags;

    public LazyGridContentLambda(GridCells.Fixed fixedCells, Modifier modifier, LazyGridState gridState,
                                  PaddingValues contentPadding, Arrangement.Vertical verticalArrangement,
                                  Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior,
                                  boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content,
                                  int changedFlags, int changedFlags1, int defaultFlags) {
        this.fixedCells = fixedCells;
        this.modifier = modifier;
        this.gridState = gridState;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer arrives as the first argument. The second argument is cast to Integer and
        // null-checked, so a null or non-Integer value throws, but its value is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing 1 sets only the lowest bit before the update, e.g. a stored mask of 6 becomes 7
        // and one of 7 stays 7.
        int a = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int a2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        // Argument order must match the callee's parameters, with the Composer placed between
        // content and the two masks.
        LazyGridDslKt.a(fixedCells, modifier, gridState, contentPadding, verticalArrangement, horizontalArrangement, flingBehavior,
                userScrollEnabled, overscrollEffect, content, composer, a, a2, defaultFlags);
        return Unit.INSTANCE;
    }
}
