/*
 * Captures every argument of a lazy list call so that it can be replayed with a new Composer.
 * Variant 0 calls LazyDslKt.a with a vertical arrangement and a horizontal alignment. Any other
 * variant calls LazyDslKt.c with a horizontal arrangement and a vertical alignment. Both paths
 * pass the same modifier, state, padding, fling behavior, scroll flag, overscroll effect, content
 * and defaults.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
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

public final class LazyListContent implements Function2 {
    /**
     * Selects the call in invoke; only 0 is told apart, and every other value takes the default
     * branch.
     */
    public final int variant;
    public final Modifier modifier;
    public final LazyListState state;
    public final PaddingValues contentPadding;
    /**
     * Typed as Object because its required type depends on variant: Arrangement.Vertical for
     * variant 0 and Arrangement.Horizontal otherwise. A mismatch throws ClassCastException in
     * invoke.
     */
    public final Object arrangement;
    /**
     * Must match the orientation opposite to the arrangement: Alignment.Horizontal for variant 0
     * and Alignment.Vertical otherwise.
     */
    public final Object alignment;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final Function1 content;
    public final int changed;
    public final int defaults;

    /**
     * Although variant is the last parameter, it must agree with the types passed for arrangement
     * and alignment, because those are cast only when invoke runs.
     */
    public LazyListContent(final Modifier modifier, final LazyListState state, final PaddingValues contentPadding, final Object arrangement, final Object alignment, final FlingBehavior flingBehavior, final boolean userScrollEnabled, final OverscrollEffect overscrollEffect, final Function1 content, final int changed, final int defaults, final int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (variant) {
            default: {
                final Integer flags = (Integer) o2;
                // Unboxing throws NullPointerException when the flags argument is null.
                flags.intValue();
                // Sets the lowest bit of the captured flags before updateChangedFlags; a captured
                // value of 0x6 goes in as 0x7.
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
                LazyDslKt.c(modifier, state, contentPadding, (Arrangement.Horizontal) arrangement, (Alignment.Vertical) alignment, flingBehavior, userScrollEnabled, overscrollEffect, content, (Composer) o, updatedFlags, defaults);
                break;
            }
            case 0: {
                final Integer flags = (Integer) o2;
                flags.intValue();
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
                LazyDslKt.a(modifier, state, contentPadding, (Arrangement.Vertical) arrangement, (Alignment.Horizontal) alignment, flingBehavior, userScrollEnabled, overscrollEffect, content, (Composer) o, updatedFlags, defaults);
                break;
            }
        }
        // Both branches return Unit, whichever call was made.
        return Unit.INSTANCE;
    }
}
