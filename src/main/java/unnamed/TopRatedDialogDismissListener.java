/*
 * When a dialog is dismissed, clears TopRatedDialogHelper's static currentDialog reference. Both
 * branches of the switch make the same assignment, so the kind value does not change the outcome.
 */
package unnamed;

import android.content.DialogInterface;

import solvotor.pro.dialog.TopRatedDialogHelper;

public final class TopRatedDialogDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;

    public TopRatedDialogDismissListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                TopRatedDialogHelper.currentDialog = null;
                break;
            default:
                TopRatedDialogHelper.currentDialog = null;
                break;
        }
    }
}
