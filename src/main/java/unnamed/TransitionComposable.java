/*
 * Restart lambda for a transition animation call. It captures a Transition, one of its animation
 * states, initial and target values, a finite animation spec and changed flags. On invocation it
 * calls TransitionKt.a with them and the given Composer.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransitionComposable implements Function2 {

    public final Transition transition;
    public final Transition.TransitionAnimationState animationState;
    public final Object initialState;
    public final Object targetState;
    public final FiniteAnimationSpec animationSpec;
    public final int flags;

    public TransitionComposable(Transition transition, Transition.TransitionAnimationState transitionAnimationState, Object obj, Object obj2, FiniteAnimationSpec finiteAnimationSpec, int i) {
        this.transition = transition;
        this.animationState = transitionAnimationState;
        this.initialState = obj;
        this.targetState = obj2;
        this.animationSpec = finiteAnimationSpec;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags; for example, flags 4 become
        // 5.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TransitionKt.a(this.transition, this.animationState, this.initialState, this.targetState, this.animationSpec, composer, changed);
        return Unit.INSTANCE;
    }
}
