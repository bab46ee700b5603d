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

    /**
     * Actions 1 and 4, 2 and 5, and 3 and any other value behave the same. An unknown code,
     * negative or above 5, opens the VPN screen.
     */
    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                DialogUtil.showDialog(this.activity);
                break;
            case 1:
                SignInDeviceActivity.openSelectPlayer(this.activity);
                break;
            case 2:
                SignInDeviceActivity.openWebPage(this.activity);
                break;
            case 3:
                SignInDeviceActivity.openVpnActivity(this.activity);
                break;
            case 4:
                SignInDeviceActivity.openSelectPlayer(this.activity);
                break;
            case 5:
                SignInDeviceActivity.openWebPage(this.activity);
                break;
            default:
                SignInDeviceActivity.openVpnActivity(this.activity);
                break;
        }
        return Unit.a;
    }
}
