/*
 * Click listener that closes the dialog through DialogUtil and then reports the confirmed delete
 * to its listener. Both variants run the same two steps.
 */
package unnamed;

import android.view.View;

import solvotor.pro.dialog.DialogUtil;

public final class DeleteClickListener implements View.OnClickListener {

    public final int variant;
    public final DialogUtil.DeleteListener listener;

    public DeleteClickListener(DialogUtil.DeleteListener deleteListener, int i) {
        this.variant = i;
        this.listener = deleteListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // The dialog is dismissed before the callback, so the listener runs after the
                // dialog has been closed.
                DialogUtil.dismissDialog();
                this.listener.onDeleteConfirmed();
                return;
            default:
                DialogUtil.dismissDialog();
                this.listener.onDeleteConfirmed();
                return;
        }
    }
}
