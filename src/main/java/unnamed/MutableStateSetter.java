/*
 * A no-argument Compose callback whose kind picks one fixed action on a single mutable state: set
 * true, false, null or a small integer, flip a boolean, or read a number as a float. Most kinds
 * return Unit; kinds 24 and 25 return the state's value as a Float without changing it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MutableStateSetter implements Function0 {

    /**
     * Several values share one action: 0, 7, 8, 10, 14 and 16 set true; 1, 5, 6, 11, 13, 15 and
     * any value above 25 set false; 9 and 20 to 23 toggle; 17 to 19 set null.
     */
    public final int kind;
    public final MutableState state;

    public MutableStateSetter(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.setValue(true);
                return Unit.INSTANCE;
            case 1:
                state.setValue(false);
                return Unit.INSTANCE;
            case 2:
                // Kinds 2, 3, 4 and 12 store Integer 0, 1, 2 and -1, so the state must accept
                // Integer values.
                state.setValue(0);
                return Unit.INSTANCE;
            case 3:
                state.setValue(1);
                return Unit.INSTANCE;
            case 4:
                state.setValue(2);
                return Unit.INSTANCE;
            case 5:
                state.setValue(false);
                return Unit.INSTANCE;
            case 6:
                state.setValue(false);
                return Unit.INSTANCE;
            case 7:
                state.setValue(true);
                return Unit.INSTANCE;
            case 8:
                state.setValue(true);
                return Unit.INSTANCE;
            case 9:
                // The state must hold a non-null Boolean: true becomes false, and null fails on
                // unboxing with NullPointerException.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 10:
                state.setValue(true);
                return Unit.INSTANCE;
            case 11:
                state.setValue(false);
                return Unit.INSTANCE;
            case 12:
                state.setValue(-1);
                return Unit.INSTANCE;
            case 13:
                state.setValue(false);
                return Unit.INSTANCE;
            case 14:
                state.setValue(true);
                return Unit.INSTANCE;
            case 15:
                state.setValue(false);
                return Unit.INSTANCE;
            case 16:
                state.setValue(true);
                return Unit.INSTANCE;
            case 17:
                // The state must accept null for kinds 17 to 19.
                state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 21:
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 22:
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 23:
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 24:
                // Any Number works, for example Integer 3 returns 3.0f; a non-Number value fails
                // the cast.
                return Float.valueOf(((Number) state.getValue()).floatValue());
            case 25:
                return Float.valueOf(((Number) state.getValue()).floatValue());

            default:
                // This is also the action for any kind not listed above.
                state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
