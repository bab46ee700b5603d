/*
 * Two frame-time callbacks chosen by constructor: one stores a fixed float into a MutableState,
 * and the other advances a Transition from frame times, dividing elapsed time by a duration scale.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class TransitionFrameListener implements Function1 {
    public final int variant;
    public final Object target;
    /**
     * In variant 1 this divides the elapsed time; in variant 0 it is the value written to the
     * state.
     */
    public final float durationScale;

    public TransitionFrameListener(Transition transition, float scale) {
        this.variant = 1;
        this.target = transition;
        this.durationScale = scale;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((MutableState) this.target).setValue(Float.valueOf(this.durationScale));
                return Unit.INSTANCE;
            default:
                Transition transition = (Transition) this.target;
                // obj must be a Number; its long value is the frame time.
                long longValue = ((Number) obj).longValue();
                if (!transition.g()) {
                    MutableLongState mutableLongState = transition.g;
                    // First frame: remember the start time and mark the transition as running
                    if (((SnapshotMutableLongStateImpl) mutableLongState).v() == Long.MIN_VALUE) {
                        ((SnapshotMutableLongStateImpl) mutableLongState).w(longValue);
                        ((SnapshotMutableStateImpl) transition.a.a).setValue(Boolean.TRUE);
                    }
                    // Elapsed time since the recorded start; a start of 1000 and a frame of 1600
                    // give 600.
                    long playTime = longValue - ((SnapshotMutableLongStateImpl) mutableLongState).v();
                    float scale = this.durationScale;
                    // A scale of 0 skips the division, which would otherwise give an infinite
                    // quotient; with scale 2, 600 becomes MathKt.c(300.0).
                    if (scale != 0.0f) {
                        playTime = MathKt.c((double) playTime / scale);
                    }
                    // transition.f is written only while transition.b is null.
                    if (transition.b == null) {
                        ((SnapshotMutableLongStateImpl) transition.f).w(playTime);
                    }
                    // The flag is true exactly when scale is 0, the case where playTime is the raw
                    // elapsed time.
                    transition.h(playTime, scale == 0.0f);
                }
                return Unit.INSTANCE;
        }
    }

    public TransitionFrameListener(MutableState mutableState, float scale) {
        this.variant = 0;
        this.durationScale = scale;
        this.target = mutableState;
    }
}
