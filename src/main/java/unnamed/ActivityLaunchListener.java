/*
 * Turns a dialog's child-count callback into a navigation step from the search activity by
 * starting the stored intent, whatever count was picked. Kinds 0 to 2 leave the search activity
 * open. Kinds 3 and up, and any unlisted value, also finish it.
 */
package unnamed;

import android.content.Intent;

import solvotor.pro.activity.SearchActivity;
import solvotor.pro.dialog.DialogUtil;

public final /* synthetic */ class ActivityLaunchListener implements DialogUtil.ChildCountListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ SearchActivity activity;
    public final /* synthetic */ Intent intent;

    @Override
    public final void onChildCountSelected(final int n) {
        switch (this.kind) {
            case 0: {
                this.activity.startActivity(this.intent);
                return;
            }
            case 1: {
                this.activity.startActivity(this.intent);
                return;
            }
            case 2: {
                this.activity.startActivity(this.intent);
                return;
            }
            case 3: {
                this.activity.startActivity(this.intent);
                // Finishing after the launch means that going back from the new screen does not
                // return to search.
                this.activity.finish();
                return;
            }
            case 4: {
                this.activity.startActivity(this.intent);
                this.activity.finish();
                return;
            }
            case 5: {
                this.activity.startActivity(this.intent);
                this.activity.finish();
                return;
            }
            case 6: {
                this.activity.startActivity(this.intent);
                this.activity.finish();
                return;
            }
            case 7: {
                this.activity.startActivity(this.intent);
                this.activity.finish();
                return;
            }
            // Any kind above 7, or a negative kind, behaves like kinds 3 to 7.
            default: {
                this.activity.startActivity(this.intent);
                this.activity.finish();
                return;
            }
        }
    }

    /**
     * kind comes straight from the caller and its range is not checked.
     */
    public /* synthetic */ ActivityLaunchListener(final SearchActivity activity, final Intent intent, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.intent = intent;
    }
}
