/*
 * Closes a dialog on the back key after notifying a ScreenDialogListener, so that listener sees
 * the cancel before the dialog goes away.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import solvotor.pro.dialog.DialogUtil;

/**
 * OnKeyListener that, on a BACK key press, calls onCancel and dismisses the dialog.
 */
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final DialogUtil.ScreenDialogListener listener;

    public BackKeyDismissListener(DialogUtil.ScreenDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is acted on, so one press calls onCancel once, and every other key or
        // action returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            listener.onCancel();
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
