/*
 * Handles a click in a screen-choice dialog. It reports a screen number to the listener and then
 * dismisses the shared dialog through DialogUtil, in that order.
 */
package unnamed;

import android.view.View;

import solvotor.pro.dialog.DialogUtil;

public final class ScreenDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DialogUtil.ScreenDialogListener listener;

    public ScreenDialogClickListener(DialogUtil.ScreenDialogListener screenDialogListener, int i) {
        this.index = i;
        this.listener = screenDialogListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The number reported is index plus one for indexes 0 to 3, so index 2 reports 3. Every
        // other index, including negative values and values above 3, reports 5.
        switch (this.index) {
            case 0:
                this.listener.onScreenSelected(1);
                DialogUtil.dismissDialog();
                return;
            case 1:
                this.listener.onScreenSelected(2);
                DialogUtil.dismissDialog();
                return;
            case 2:
                this.listener.onScreenSelected(3);
                DialogUtil.dismissDialog();
                return;
            case 3:
                this.listener.onScreenSelected(4);
                DialogUtil.dismissDialog();
                return;
            default:
                this.listener.onScreenSelected(5);
                DialogUtil.dismissDialog();
                return;
        }
    }
}
