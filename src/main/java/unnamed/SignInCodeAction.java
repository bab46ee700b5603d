/*
 * Runs one sign-in screen action on a SignInCodeActivity, chosen by a code fixed at construction,
 * and returns Unit. Code 0 shows a confirmation dialog. Codes 1 and 5 call launchOpenVpn; codes 3
 * and 4 call openWebPage; code 2 and any other code call launchSelectPlayer. Because pairs of
 * codes share an effect, changing one handler does not change the other code in its pair.
 */
package unnamed;

import solvotor.pro.activity.SignInCodeActivity;
import solvotor.pro.dialog.DialogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInCodeAction implements Function0 {
    public final int action;
    public final SignInCodeActivity activity;

    public SignInCodeAction(SignInCodeActivity signInCodeActivity, int i) {
        this.action = i;
        this.activity = signInCodeActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        SignInCodeActivity signInCodeActivity = this.activity;
        switch (i) {
            case 0:
                DialogUtil.showConfirmDialog(signInCodeActivity);
                return unit;
            case 1:
                signInCodeActivity.launchOpenVpn();
                return unit;
            case 2:
                signInCodeActivity.launchSelectPlayer();
                return unit;
            case 3:
                signInCodeActivity.openWebPage();
                return unit;
            case 4:
                signInCodeActivity.openWebPage();
                return unit;
            case 5:
                signInCodeActivity.launchOpenVpn();
                return unit;
            default:
                signInCodeActivity.launchSelectPlayer();
                return unit;
        }
    }
}
