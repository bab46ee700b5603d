/*
 * Runs one of three click actions chosen by branch, each ending in a dialog, a chooser or an
 * activity start, and always returns Unit. The first constructor always selects branch 0 and
 * stores a MutableState, an activity, a Context and an SPHelper. The second takes the branch
 * explicitly and stores an activity with three Strings. invoke casts the untyped owner and arg
 * fields back, so the branch must match what was stored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;

import solvotor.pro.R;
import solvotor.pro.activity.SignInCodeActivity;
import solvotor.pro.activity.SignInDeviceActivity;
import solvotor.pro.activity.WebActivityTeste;
import solvotor.pro.dialog.DialogQrShare;
import solvotor.pro.utils.helper.SPHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareOrOpenAction implements Function0 {
    public final int branch;
    public final boolean openInApp;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public ShareOrOpenAction(MutableState showSharePopup, boolean openInApp, AppCompatActivity activity,
                             Context context, SPHelper spHelper) {
        this.branch = 0;
        this.owner = showSharePopup;
        this.openInApp = openInApp;
        this.firstArg = activity;
        this.secondArg = context;
        this.thirdArg = spHelper;
    }

    /**
     * Do not pass branch 0 here: case 0 would cast the activity to MutableState and throw
     * ClassCastException. Branch 1 needs a SignInCodeActivity owner, and any other value needs a
     * SignInDeviceActivity.
     */
    public ShareOrOpenAction(boolean openInApp, AppCompatActivity activity, String urlDomain,
                             String linkParam, String pageTitle, int branch) {
        this.branch = branch;
        this.openInApp = openInApp;
        this.owner = activity;
        this.firstArg = urlDomain;
        this.secondArg = linkParam;
        this.thirdArg = pageTitle;
    }

    @Override
    public Object invoke() {
        int i = this.branch;
        Unit unit = Unit.INSTANCE;
        Object obj = this.thirdArg;
        Object obj2 = this.secondArg;
        Object obj3 = this.firstArg;
        Object obj4 = this.owner;
        boolean z = this.openInApp;
        switch (i) {
            case 0:
                MutableState mutableState = (MutableState) obj4;
                AppCompatActivity activity = (AppCompatActivity) obj3;
                Context context = (Context) obj2;
                SPHelper sPHelper = (SPHelper) obj;
                // The state is cleared before either path runs, so the popup is already closed
                // even if starting the share then throws.
                mutableState.setValue(Boolean.FALSE);
                if (z) {
                    DialogQrShare dialogQrShare = new DialogQrShare(activity);
                    String string = context.getString(R.string.app_site_link);
                    dialogQrShare.showShareDialog(string);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    String string2 = context.getString(R.string.share_app_title);
                    // A missing link_teste preference yields an empty string, which leaves the
                    // shared text as the title plus a trailing space.
                    String prefsStr = sPHelper.prefs.getString("link_teste", "");
                    intent.putExtra("android.intent.extra.TEXT", string2 + " " + prefsStr);
                    intent.setType("text/plain");
                    CharSequence text = context.getResources().getText(R.string.choose_one);
                    context.startActivity(Intent.createChooser(intent, text));
                }
                break;
            case 1:
                SignInCodeActivity signInCodeActivity = (SignInCodeActivity) obj4;
                String str = (String) obj3;
                String str2 = (String) obj2;
                String str3 = (String) obj;
                int i2 = SignInCodeActivity.$stable;
                if (z) {
                    Intent intent2 = new Intent(signInCodeActivity, WebActivityTeste.class);
                    // web_url joins thirdArg and then secondArg, while the external VIEW path
                    // below joins firstArg and then secondArg.
                    intent2.putExtra("web_url", str3 + str2);
                    intent2.putExtra("page_title", signInCodeActivity.getString(R.string.private_policy));
                    signInCodeActivity.startActivity(intent2);
                } else {
                    // Any exception from parsing or starting the view, such as no activity being
                    // able to handle it, is printed and swallowed, so the click then does nothing.
                    try {
                        Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(str + str2));
                        signInCodeActivity.startActivity(intent3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Any branch other than 0 and 1 repeats case 1's logic on a SignInDeviceActivity
            // owner.
            default:
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) obj4;
                String str4 = (String) obj3;
                String str5 = (String) obj2;
                String str6 = (String) obj;
                int i3 = SignInDeviceActivity.$stable;
                if (z) {
                    Intent intent4 = new Intent(signInDeviceActivity, WebActivityTeste.class);
                    intent4.putExtra("web_url", str6 + str5);
                    intent4.putExtra("page_title", signInDeviceActivity.getString(R.string.private_policy));
                    signInDeviceActivity.startActivity(intent4);
                } else {
                    try {
                        Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse(str4 + str5));
                        signInDeviceActivity.startActivity(intent5);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
        }
        return unit;
    }
}
