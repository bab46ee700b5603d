/*
 * Turns a Kotlin Function1 into a DoubleUnaryOperator by boxing the input to Double, calling the
 * function and unboxing its result.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {

    public final int mode;
    public final Function1 function;

    public DoubleFunctionAdapter(Function1 function1, int i) {
        this.mode = i;
        this.function = function1;
    }

    @Override
    public final double applyAsDouble(double d) {
        switch (mode) {
            case 0:
                // A result that is not a Number throws ClassCastException, and a null result
                // throws NullPointerException.
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
            default:
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
        }
    }
}
