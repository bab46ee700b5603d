/*
 * Writes a stored int into a Compose mutable state when invoked. Selector 0 first maps -1 to 80;
 * other selectors store the value as given.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStateAction implements Function0 {
    public final int kind;
    public final int value;
    public final MutableState state;

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                // For example, 120 is stored as 120 and -1 as 80, while other negatives such as -2
                // pass through.
                int value = this.value;
                // -1 falls back to 80
                mutableState.setValue(Integer.valueOf(value == -1 ? 80 : value));
                break;
            default:
                mutableState.setValue(Integer.valueOf(this.value));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Argument order is value first, state second and selector last.
     */
    public SetStateAction(int i, MutableState mutableState, int i2) {
        this.kind = i2;
        this.value = i;
        this.state = mutableState;
    }
}
