/*
 * Semantics block that sets a progress-bar range description on the receiver from the stored
 * value, range and step count, then returns Unit.
 */
package unnamed;

import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class ProgressBarRangeSetter implements Function1 {
    public final float value;
    public final ClosedFloatingPointRange range;
    public final int steps;

    public ProgressBarRangeSetter(float value, ClosedFloatingPointRange range, int steps) {
        this.value = value;
        this.range = range;
        this.steps = steps;
    }

    @Override
    public final Object invoke(Object receiver) {
        ClosedFloatingPointRange range;
        // The stored value goes through RangesKt.e with the same range and the result is read as a
        // Number, so the reported current value is that result, not the raw field.
        SemanticsPropertiesKt.n((SemanticsPropertyReceiver) receiver,
                new ProgressBarRangeInfo(((Number) RangesKt.e(value, range = this.range)).floatValue(), range, steps));
        return Unit.INSTANCE;
    }
}
