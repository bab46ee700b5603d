/*
 * Packs one of two composable calls into a single Function2 whose untyped fields are reused by
 * position. The grid constructor sets variant 0, and invoke then calls LazyGridDslKt.b with the
 * stored columns, modifier, state, padding, arrangements, fling behaviour, enabled flag and
 * content lambda. The SignInCodeActivity constructor sets variant 1, and invoke then calls
 * codeFormCard on that activity with the code, change callback, text, enabled flag, two
 * FocusRequesters and two actions. Each branch casts the fields back to the types its constructor
 * stored, which works because each constructor fixes its own variant.
 */
package unnamed;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.SignInCodeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridOrSignInLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for the grid form, 1 for the sign-in form. invoke treats any
     * value other than 0 as the sign-in form.
     */
    public final int variant;
    /**
     * Each Object field holds a grid argument under variant 0 and a sign-in argument under variant
     * 1. For example, this one is a GridCells.Fixed in the first case and the SignInCodeActivity
     * receiver in the second.
     */
    public final Object columnsOrActivity;
    public final Object modifierOrCode;
    public final Object stateOrText;
    public final Object paddingOrFirstFocus;
    public final Object verticalOrSecondFocus;
    public final Object horizontalOrFirstAction;
    public final Object flingOrSecondAction;
    public final boolean enabled;
    /**
     * Content lambda for the grid, or the code-change callback for the sign-in form; no cast is
     * needed because both are Function1.
     */
    public final Function1 callback;

    public GridOrSignInLambda(GridCells.Fixed columns, Modifier modifier, LazyGridState state, PaddingValues contentPadding, Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior, boolean enabled, Function1 content, int changed) {
        this.variant = 0;
        this.columnsOrActivity = columns;
        this.modifierOrCode = modifier;
        this.stateOrText = state;
        this.paddingOrFirstFocus = contentPadding;
        this.verticalOrSecondFocus = verticalArrangement;
        this.horizontalOrFirstAction = horizontalArrangement;
        this.flingOrSecondAction = flingBehavior;
        this.enabled = enabled;
        this.callback = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The grid branch uses the constant mask 1769473 instead of a captured one.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1769473);
                // Every cast matches the types the grid constructor stored, so under variant 0
                // none of them can fail.
                LazyGridDslKt.b((GridCells.Fixed) this.columnsOrActivity, (Modifier) this.modifierOrCode, (LazyGridState) this.stateOrText, (PaddingValues) this.paddingOrFirstFocus, (Arrangement.Vertical) this.verticalOrSecondFocus, (Arrangement.Horizontal) this.horizontalOrFirstAction, (FlingBehavior) this.flingOrSecondAction, this.enabled, this.callback, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The sign-in branch uses its own constant mask, 221233.
                int flags = RecomposeScopeImplKt.updateChangedFlags(221233);
                int flag = SignInCodeActivity.DEFAULT_FLAG;
                ((SignInCodeActivity) this.columnsOrActivity).codeFormCard((String) this.modifierOrCode, this.callback, (String) this.stateOrText, this.enabled, (FocusRequester) this.paddingOrFirstFocus, (FocusRequester) this.verticalOrSecondFocus, (Function0) this.horizontalOrFirstAction, (Function0) this.flingOrSecondAction, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fills the same fields in sign-in order and fixes the variant to 1, so invoke always takes
     * the default branch for objects built here.
     */
    public GridOrSignInLambda(SignInCodeActivity activity, String code, Function1 onCodeChange, String text, boolean enabled, FocusRequester firstFocus, FocusRequester secondFocus, Function0 firstAction, Function0 secondAction, int changed) {
        this.variant = 1;
        this.columnsOrActivity = activity;
        this.modifierOrCode = code;
        this.callback = onCodeChange;
        this.stateOrText = text;
        this.enabled = enabled;
        this.paddingOrFirstFocus = firstFocus;
        this.verticalOrSecondFocus = secondFocus;
        this.horizontalOrFirstAction = firstAction;
        this.flingOrSecondAction = secondAction;
    }
}
