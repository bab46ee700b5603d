/*
 * Kotlin no-argument function that runs one action from the sign-in screen chosen by kind: kind 0
 * shows a dialog for the activity, and the others open the VPN, trial-account or users-list screen
 * and then finish the sign-in activity. Kinds 1 and 4 open the same screen, as do 2 and 5, and 3
 * and the default; each of these branches repeats the same four steps.
 */
package unnamed;

import android.content.Intent;

import solvotor.pro.activity.OpenVPNActivity;
import solvotor.pro.activity.SignInActivity;
import solvotor.pro.activity.TrialAccountActivity;
import solvotor.pro.activity.UsersListActivity;
import solvotor.pro.dialog.DialogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInNavigator implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SignInActivity activity;

    public SignInNavigator(SignInActivity activityRef, int kindRef) {
        this.kind = kindRef;
        this.activity = activityRef;
    }

    @Override
    public java.lang.Object invoke() {
        Unit unit = Unit.INSTANCE;
        SignInActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                DialogUtil.showDialog(activity);
                return unit;
            case 1:
                {
                    Intent intent = new Intent(activity, OpenVPNActivity.class);
                    // setFlags replaces any flags already on the Intent with this one value, which
                    // every navigating branch uses.
                    intent.setFlags(67108864);
                    activity.startActivity(intent);
                    // finish comes after startActivity, so the next screen is already requested
                    // when the sign-in activity leaves the back stack; without it sign-in would
                    // stay reachable with the back button.
                    activity.finish();
                    return unit;
                }
            case 2:
                {
                    Intent intent = new Intent(activity, TrialAccountActivity.class);
                    intent.setFlags(67108864);
                    activity.startActivity(intent);
                    activity.finish();
                    return unit;
                }
            case 3:
                {
                    Intent intent = new Intent(activity, UsersListActivity.class);
                    intent.setFlags(67108864);
                    activity.startActivity(intent);
                    activity.finish();
                    return unit;
                }
            case 4:
                {
                    Intent intent = new Intent(activity, OpenVPNActivity.class);
                    intent.setFlags(67108864);
                    activity.startActivity(intent);
                    activity.finish();
                    return unit;
                }
            case 5:
                {
                    Intent intent = new Intent(activity, TrialAccountActivity.class);
                    intent.setFlags(67108864);
                    activity.startActivity(intent);
                    activity.finish();
                    return unit;
                }
            // Kind 6 and every other value not listed, negative ones included, land here.
            default:
                {
                    Intent intent = new Intent(activity, UsersListActivity.class);
                    intent.setFlags(67108864);
                    activity.startActivity(intent);
                    activity.finish();
                    return unit;
                }
        }
    }
}
