/*
 * Adapts a one-argument callback into a no-argument function: each invoke passes the callback a
 * Boolean fixed by kind and then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackInvoker implements Function0 {
    public final Function1 callback;
    public final int kind;

    public BooleanCallbackInvoker(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and 2 pass TRUE; kind 0 and any other value, negatives included, pass FALSE.
        switch (kind) {
            case 0:
                callback.invoke(Boolean.FALSE);
                break;
            case 1:
                callback.invoke(Boolean.TRUE);
                break;
            case 2:
                callback.invoke(Boolean.TRUE);
                break;
            default:
                callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
