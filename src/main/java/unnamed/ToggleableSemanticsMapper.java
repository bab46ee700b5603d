/*
 * Applies autofill data to a semantics receiver as a toggle: invoke reads the Boolean from the
 * FillableData, sets the toggleable state when it is present, and returns whether it did so.
 */
package unnamed;

import androidx.compose.ui.autofill.FillableData;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.state.ToggleableState;

import kotlin.jvm.functions.Function1;

/**
 * Both modes do the same thing. Only a non-null Boolean from getBooleanValue() changes the receiver's toggleable
 * state.
 */
public final class ToggleableSemanticsMapper implements Function1 {
    public final int mode;
    public final SemanticsPropertyReceiver receiver;

    public ToggleableSemanticsMapper(final SemanticsPropertyReceiver receiver, final int mode) {
        this.mode = mode;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(final Object o) {
        // The cast throws ClassCastException for input that is not FillableData, and a null
        // argument throws NullPointerException at getBooleanValue.
        final FillableData fillableData = (FillableData) o;
        final int mode = this.mode;
        final SemanticsPropertyReceiver receiver = this.receiver;
        switch (mode) {
            default: {
                final Boolean value = fillableData.getBooleanValue();
                boolean handled;
                if (value != null) {
                    // true maps to On and false to Off; this mapper never sets Indeterminate.
                    SemanticsPropertiesKt.setToggleableState(receiver, value ? ToggleableState.On : ToggleableState.Off);
                    handled = true;
                } else {
                    handled = false;
                }
                // Boxed into the returned Boolean: true after the state was set, false when the
                // value was null and the receiver was left as it was.
                return (boolean) handled;
            }
            case 0: {
                final Boolean value = fillableData.getBooleanValue();
                boolean handled;
                if (value != null) {
                    SemanticsPropertiesKt.setToggleableState(receiver, value ? ToggleableState.On : ToggleableState.Off);
                    handled = true;
                } else {
                    handled = false;
                }
                return (boolean) handled;
            }
        }
    }
}
