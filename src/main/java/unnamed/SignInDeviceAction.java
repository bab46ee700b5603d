/*
 * Runs one of four SignInDeviceActivity actions, picked by the action code fixed at construction.
 */
package unnamed;

import solvotor.pro.activity.SignInDeviceActivity;
import solvotor.pro.dialog.DialogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInDeviceAction implements Function0 {
    public final int action;
    public final SignInDeviceActivity activity;

    public SignInDeviceAction(final SignInDeviceActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Codes 4 and 5 repeat 1 and 2, and any code outside 0 to 5, including negative ones,
        // behaves like 3; code 0 alone opens the dialog.
        switch (this.action) {
            case 0:
                DialogUtil.showDialog(this.activity);
                break;
            case 1:
                this.activity.openSelectPlayer();
                break;
            case 2:
                this.activity.openWebPage();
                break;
            case 3:
                this.activity.openVpnActivity();
                break;
            case 4:
                this.activity.openSelectPlayer();
                break;
            case 5:
                this.activity.openWebPage();
                break;
            default:
                this.activity.openVpnActivity();
                break;
        }
        // Returns Unit whatever the branch, so callers can treat every code alike.
        return Unit.INSTANCE;
    }
}
