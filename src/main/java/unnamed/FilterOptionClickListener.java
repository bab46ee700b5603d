/*
 * Click handler for a filter dialog's buttons that stores an ordering preference for one content
 * type, notifies the listener and then closes the dialog.
 */
package unnamed;

import android.view.View;

import solvotor.pro.dialog.DialogUtil;
import solvotor.pro.utils.helper.JSHelper;

public final class FilterOptionClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final int contentType;
    public final JSHelper helper;
    public final DialogUtil.FilterDialogListener listener;

    public FilterOptionClickListener(int contentType, JSHelper helper, DialogUtil.FilterDialogListener listener, int action) {
        this.action = action;
        this.contentType = contentType;
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 writes false; any other action writes the current value of
        // DialogUtil.orderEnabled.
        switch (this.action) {
            case 0:
                // Types 1, 2 and 3 map to the live, movie and series keys; any other type writes
                // no preference but still confirms and dismisses.
                if (this.contentType == 1) {
                    this.helper.setBooleanPref("live_order", Boolean.FALSE);
                } else if (this.contentType == 2) {
                    this.helper.setBooleanPref("movie_order", Boolean.FALSE);
                } else if (this.contentType == 3) {
                    this.helper.setBooleanPref("series_order", Boolean.FALSE);
                }
                // The listener is notified before the dialog is dismissed.
                this.listener.onFilterConfirmed();
                DialogUtil.dismissDialog();
                break;
            default:
                if (this.contentType == 1) {
                    this.helper.setBooleanPref("live_order", DialogUtil.orderEnabled);
                } else if (this.contentType == 2) {
                    this.helper.setBooleanPref("movie_order", DialogUtil.orderEnabled);
                } else if (this.contentType == 3) {
                    this.helper.setBooleanPref("series_order", DialogUtil.orderEnabled);
                }
                this.listener.onFilterConfirmed();
                DialogUtil.dismissDialog();
                break;
        }
    }
}
