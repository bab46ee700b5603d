/*
 * Handles two dialog callbacks for a FilterPlaylistActivity. Confirming the filter reselects the
 * activity's current category, and choosing a child count reloads the channels.
 */
package unnamed;

import solvotor.pro.activity.FilterPlaylistActivity;
import solvotor.pro.dialog.DialogUtil;

public final class FilterPlaylistListener implements DialogUtil.ChildCountListener, DialogUtil.FilterDialogListener {
    public final FilterPlaylistActivity activity;

    public FilterPlaylistListener(FilterPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterConfirmed() {
        // Reapplies the activity's own selectedIndex, so the category already selected is loaded
        // again.
        activity.selectCategory(activity.selectedIndex);
    }

    @Override
    public void onChildCountSelected(int selectedChildCount) {
        int defaultIndex = FilterPlaylistActivity.DEFAULT_INDEX;
        // The reload works from activity state alone.
        activity.loadChannels();
    }
}
