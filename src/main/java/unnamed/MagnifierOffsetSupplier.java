/*
 * Reads a Compose State and returns its value in a form chosen by variant. Variant 0 unboxes a
 * Number and returns it as a boxed float. Every other variant reads an Offset and returns a new
 * Offset built from that offset's a.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;

public final class MagnifierOffsetSupplier implements Function0 {

    public final State state;
    public final int variant;

    public MagnifierOffsetSupplier(State state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object offset;
        switch (this.variant) {
            case 0:
                // The state must hold a Number; an Integer 3, for example, comes back as 3.0f.
                offset = ((Number) this.state.getValue()).floatValue();
                return offset;
            case 1:
                Object selectStart = this.state.getValue();
                AnimationVector2D animationVector2D = SelectionMagnifierKt.a;
                // The state must hold an Offset, or this cast throws ClassCastException.
                offset = new Offset(((Offset) selectStart).a);
                return offset;
            default:
                Object selectEnd = this.state.getValue();
                AnimationVector2D animationVector2D2 = SelectionMagnifierKt.a;
                offset = new Offset(((Offset) selectEnd).a);
                return offset;
        }
    }
}
