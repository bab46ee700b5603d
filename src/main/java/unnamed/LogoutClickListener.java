/*
 * Click handler for the logout confirmation. On click it dismisses the dialog through DialogUtil
 * and then notifies the stored LogoutListener through onLogoutConfirmed. Both variant branches do
 * this in the same order.
 */
package unnamed;

import android.view.View;

import solvotor.pro.dialog.DialogUtil;

public final class LogoutClickListener implements View.OnClickListener {
    public final DialogUtil.LogoutListener listener;
    public final int variant;

    public LogoutClickListener(DialogUtil.LogoutListener logoutListener, int variant) {
        this.variant = variant;
        this.listener = logoutListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // dismissDialog runs before the callback, so the listener is notified only after
                // the dismissal call has returned.
                DialogUtil.dismissDialog();
                this.listener.onLogoutConfirmed();
                break;
            default:
                DialogUtil.dismissDialog();
                this.listener.onLogoutConfirmed();
                break;
        }
    }
}
