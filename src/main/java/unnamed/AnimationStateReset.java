/*
 * Wraps an AnimationState as a no-argument Kotlin function that, when invoked, sets the state's C
 * field to false and returns Unit.
 */
package unnamed;

import androidx.compose.animation.core.AnimationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationStateReset implements Function0 {
    public final int kind;
    public final AnimationState state;

    public AnimationStateReset(int kind, AnimationState animationState) {
        this.kind = kind;
        this.state = animationState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches do the same work, so kind does not change the result, and any int,
        // including unknown ones, is handled.
        switch (kind) {
            case 0:
                this.state.C = false;
                return Unit.INSTANCE;
            default:
                this.state.C = false;
                return Unit.INSTANCE;
        }
    }
}
