/*
 * Kotlin callback that closes the filter categories activity when invoked and returns Unit; both
 * branches of the kind switch call close() the same way.
 */
package unnamed;

import solvotor.pro.activity.FilterCategoriesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterCategoriesCallback implements Function0 {

    public final int kind;
    /**
     * Held as a strong reference, so the activity stays reachable for as long as this callback is.
     */
    public final FilterCategoriesActivity activity;

    public FilterCategoriesCallback(FilterCategoriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                activity.close();
                return unit;
            default:
                activity.close();
                return unit;
        }
    }
}
