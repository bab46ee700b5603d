/*
 * Kotlin Function0 bound to a FilterActivity. Mode 0 finishes the activity. Any other mode opens
 * the filter dialog through DialogUtil.showFilterDialog, with the argument 1 and a new
 * ListenerAdapter built from the same activity with mode 22.
 */
package unnamed;

import android.app.Activity;

import solvotor.pro.activity.FilterActivity;
import solvotor.pro.dialog.DialogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterActivityAction implements Function0 {

    public final int mode;
    public final FilterActivity activity;

    public FilterActivityAction(FilterActivity filterActivity, int i) {
        this.mode = i;
        this.activity = filterActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Activity filterActivity = this.activity;
        // Both branches return Unit, so callers get the same result whichever action ran.
        switch (i) {
            case 0:
                filterActivity.finish();
                return unit;
            default:
                int i3 = FilterActivity.stableMarker;
                DialogUtil.showFilterDialog(filterActivity, 1, new ListenerAdapter(filterActivity, 22));
                return unit;
        }
    }
}
