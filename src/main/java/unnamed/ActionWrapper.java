/*
 * Adapts a Kotlin no-argument function so that calling it runs a wrapped action and yields Unit.
 * The object stores a variant number alongside the action, and invoke switches on it. Every
 * branch, including the default, runs the action once and returns Unit, so the variant does not
 * change the outcome.
 */
package unnamed;

import solvotor.pro.activity.DetailsSeriesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function0 {
    /**
     * Selector read by invoke. Any int is accepted, since values outside 0 to 15 fall to the
     * default branch.
     */
    public final int variant;

    /**
     * Action run on each invoke. Its own return value is discarded and Unit is returned instead.
     */
    public final Function0 action;

    public ActionWrapper(int i, Function0 function) {
        this.variant = i;
        this.action = function;
    }

    @Override
    public final Object invoke() {
        // Unit is returned in place of the action's result, so callers always get the same value.
        Unit unit = Unit.INSTANCE;
        Function0 function = this.action;
        switch (this.variant) {
            case 0:
                function.invoke();
                return unit;
            case 1:
                int i = DetailsSeriesActivity.DEFAULT_INDEX;
                function.invoke();
                return unit;
            case 2:
                function.invoke();
                return unit;
            case 3:
                function.invoke();
                return unit;
            case 4:
                function.invoke();
                return unit;
            case 5:
                function.invoke();
                return unit;
            case 6:
                function.invoke();
                return unit;
            case 7:
                function.invoke();
                return unit;
            case 8:
                function.invoke();
                return unit;
            case 9:
                function.invoke();
                return unit;
            case 10:
                function.invoke();
                return unit;
            case 11:
                function.invoke();
                return unit;
            case 12:
                function.invoke();
                return unit;
            case 13:
                function.invoke();
                return unit;
            case 14:
                function.invoke();
                return unit;
            case 15:
                function.invoke();
                return unit;
            default:
                function.invoke();
                return unit;
        }
    }
}
