/*
 * Turns a click into one fixed action chosen by index. Indexes 0 to 16 and 19 to 21 dismiss the
 * dialog through DialogUtil. Indexes 17 and 18 set DialogUtil.orderEnabled to true and false. Any
 * other index, negative included, dismisses and then blanks two Callback strings. All the state it
 * changes is static, so every instance acts on the same fields.
 */
package unnamed;

import android.view.View;

import solvotor.pro.callback.Callback;
import solvotor.pro.dialog.DialogUtil;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int index;

    public DialogClickListener2(int index) {
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is ignored; only index decides the action, so one instance behaves the
        // same on any view.
        switch (index) {
            case 0:
                DialogUtil.dismissDialog();
                return;
            case 1:
                DialogUtil.dismissDialog();
                return;
            case 2:
                DialogUtil.dismissDialog();
                return;
            case 3:
                DialogUtil.dismissDialog();
                return;
            case 4:
                DialogUtil.dismissDialog();
                return;
            case 5:
                DialogUtil.dismissDialog();
                return;
            case 6:
                DialogUtil.dismissDialog();
                return;
            case 7:
                DialogUtil.dismissDialog();
                return;
            case 8:
                DialogUtil.dismissDialog();
                return;
            case 9:
                DialogUtil.dismissDialog();
                return;
            case 10:
                DialogUtil.dismissDialog();
                return;
            case 11:
                DialogUtil.dismissDialog();
                return;
            case 12:
                DialogUtil.dismissDialog();
                return;
            case 13:
                DialogUtil.dismissDialog();
                return;
            case 14:
                DialogUtil.dismissDialog();
                return;
            case 15:
                DialogUtil.dismissDialog();
                return;
            case 16:
                DialogUtil.dismissDialog();
                return;
            case 17:
                // Indexes 17 and 18 only write the flag and never call dismissDialog, so this
                // listener leaves the dialog open.
                Boolean enabledValue = Boolean.TRUE;
                DialogUtil.orderEnabled = enabledValue;
                return;
            case 18:
                Boolean disabledValue = Boolean.FALSE;
                DialogUtil.orderEnabled = disabledValue;
                return;
            case 19:
                DialogUtil.dismissDialog();
                return;
            case 20:
                DialogUtil.dismissDialog();
                return;
            case 21:
                DialogUtil.dismissDialog();
                return;
            default:
                // The dismiss runs first; after it, fallbackUrl and regionCode are both set to
                // empty strings.
                DialogUtil.dismissDialog();
                Callback.fallbackUrl = "";
                Callback.regionCode = "";
                return;
        }
    }
}
