/*
 * Routes callbacks from dialogs and ad events back into one SeriesActivity, reloading data or
 * reselecting the current category.
 */
package unnamed;

import solvotor.pro.activity.SeriesActivity;
import solvotor.pro.dialog.DialogUtil;
import solvotor.pro.utils.legacy.InterAdListener;

public final class SeriesActivityListener implements InterAdListener, DialogUtil.FilterDialogListener, DialogUtil.ChildCountListener {
    public final SeriesActivity activity;

    public SeriesActivityListener(final SeriesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChildCountSelected(final int n) {
        this.activity.getData();
    }

    @Override
    public void onFilterConfirmed() {
        final SeriesActivity activity = this.activity;
        // Reapplies the category at the activity's current selectedIndex so the new filter takes
        // effect.
        activity.selectCategory(activity.selectedIndex);
    }

    @Override
    public void onInterAdEvent(final int i) {
        final SeriesLoader loader = this.activity.seriesLoader;
        // No loader yet means the event is dropped.
        if (loader != null) {
            loader.invoke(i);
        }
    }

    /** The first load of the screen: the series of the current category. */
    public void onLoadData(final int index, final String query, final long token) {
        // All three arguments are ignored; the activity decides what to load.
        this.activity.getData();
    }
}
