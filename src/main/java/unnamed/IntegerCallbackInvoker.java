/*
 * Defers a call to a one-argument callback with a fixed int. invoke boxes the stored value, passes
 * it to the callback and returns Unit. Both variants run identical code, so the variant does not
 * change the behaviour.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallbackInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final int value;

    /**
     * The int value comes first and the variant second.
     */
    public IntegerCallbackInvoker(int i, int i2, Function1 function1) {
        this.variant = i2;
        this.callback = function1;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
