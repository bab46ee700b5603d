/*
 * Click handler for the feedback dialog. Whichever variant it was built with, a click calls
 * dismissAll on the FeedBackDialog it holds, so the variant number never changes the outcome.
 */
package unnamed;

import android.view.View;

import solvotor.pro.dialog.FeedBackDialog;

public final class FeedBackClickListener implements View.OnClickListener {
    public final FeedBackDialog dialog;
    public final int variant;

    public FeedBackClickListener(FeedBackDialog feedBackDialog, int variant) {
        this.variant = variant;
        this.dialog = feedBackDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.dialog.dismissAll();
                break;
            default:
                this.dialog.dismissAll();
                break;
        }
    }
}
