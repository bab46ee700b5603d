/*
 * Two Compose pager callbacks that share one PagerState: action 0 consumes a scroll delta in
 * pixels and returns the amount used, and any other action runs a nested prefetch call within a
 * snapshot scope. The scroll path carries sub-pixel remainders in pagerState.i and clamps the
 * whole-pixel move to bounds read from the state. It then updates the direction flags and either
 * applies an adjusted measure result in place or shifts the page offset and forces a remeasure.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator;
import androidx.compose.foundation.pager.PagerMeasureResult;
import androidx.compose.foundation.pager.PagerScrollPosition;
import androidx.compose.foundation.pager.PagerScrollPositionKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.layout.Remeasurement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class PagerScrollLambda implements kotlin.jvm.functions.Function1 {

    public final int action;
    public final PagerState pagerState;

    public PagerScrollLambda(PagerState pagerState, int action) {
        this.action = action;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                Float delta = (Float) obj;
                Number original = delta;
                float floatValue = delta;
                PagerState pagerState = this.pagerState;
                long currentOffset = PagerScrollPositionKt.a(pagerState);
                // Adds the carried fraction and keeps only whole pixels: with i at 0.3 and a delta
                // of 2.4, pending is 2.7, rounded is 3 and i becomes -0.3.
                float pending = pagerState.i + floatValue;
                long rounded = MathKt.roundToLong(pending);
                pagerState.i = pending - rounded;
                // Deltas smaller than 1e-4 in size are returned unchanged, although the remainder
                // above has already been updated.
                if (!(Math.abs(floatValue) < 1.0E-4f)) {
                    long target = currentOffset + rounded;
                    // Clamps into pagerState.h to pagerState.g: from offset 100 with bounds 0 and
                    // 102, a target of 103 becomes 102, so applied is 2 and wasClamped is true.
                    long clamped = RangesKt.coerceIn(target, pagerState.h, pagerState.g);
                    boolean wasClamped = target != clamped;
                    long applied = clamped - currentOffset;
                    float appliedFloat = applied;
                    pagerState.j = appliedFloat;
                    // Direction flags change only when at least one pixel moved; a zero move keeps
                    // their previous values.
                    if (Math.abs(applied) != 0) {
                        MutableState forwardState = pagerState.I;
                        ((SnapshotMutableStateImpl) forwardState).setValue(Boolean.valueOf(appliedFloat > 0.0f));
                        MutableState backwardState = pagerState.J;
                        ((SnapshotMutableStateImpl) backwardState).setValue(Boolean.valueOf(appliedFloat < 0.0f));
                    }
                    PagerMeasureResult measureResult = (PagerMeasureResult) ((SnapshotMutableStateImpl) pagerState.p).getValue();
                    int pixels = (int) applied;
                    // The measure result is asked for a shift by the negated pixel count.
                    int scrollDelta = -pixels;
                    PagerMeasureResult updated = measureResult.i(scrollDelta);
                    if (updated != null) {
                        PagerMeasureResult secondaryResult = pagerState.b;
                        // A secondary result, if present, must also accept the shift; when it
                        // returns null the primary result is dropped too, so both take the
                        // fallback path together.
                        if (secondaryResult != null) {
                            PagerMeasureResult updatedSecondary = secondaryResult.i(scrollDelta);
                            if (updatedSecondary != null) {
                                pagerState.b = updatedSecondary;
                            } else {
                                updated = null;
                            }
                        }
                    }
                    if (updated != null) {
                        pagerState.h(updated, pagerState.a, true);
                        ObservableScopeInvalidator.b(pagerState.E);
                    } else {
                        // Without a cheap relayout, shift the page offset and request a full remeasure.
                        PagerScrollPosition pagerScrollPosition = pagerState.d;
                        PagerState ownerState = pagerScrollPosition.a;
                        MutableFloatState offsetState = pagerScrollPosition.c;
                        // Converts pixels to a fraction of q(); a zero q() gives no change instead
                        // of a division by zero.
                        float pageDelta = ownerState.q() != 0 ? (float) pixels / ownerState.q() : 0.0f;
                        float newOffset = ((SnapshotMutableFloatStateImpl) offsetState).a() + pageDelta;
                        ((SnapshotMutableFloatStateImpl) offsetState).m(newOffset);
                        Remeasurement remeasurement = (Remeasurement) ((SnapshotMutableStateImpl) pagerState.A).getValue();
                        if (remeasurement != null) {
                            remeasurement.forceRemeasure();
                        }
                    }
                    // A clamped scroll reports only the pixels actually applied, 2 in the example
                    // above; otherwise the full original delta, fraction included, is reported as
                    // consumed.
                    floatValue = (wasClamped ? Long.valueOf(applied) : original).floatValue();
                }
                return floatValue;
            }
            default: {
                PagerState pagerState = this.pagerState;
                NestedPrefetchScope scope = (NestedPrefetchScope) obj;
                Snapshot current = Snapshot.Companion.a();
                // The current snapshot and its observer are captured before the call to
                // Snapshot.Companion.b and passed with its result to Snapshot.Companion.e in the
                // finally block, so that call runs even if scope.a throws.
                Function1 observer = current != null ? current.e() : null;
                Snapshot previous = Snapshot.Companion.b(current);
                try {
                    scope.a(pagerState.e);
                } finally {
                    Snapshot.Companion.e(current, previous, observer);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
