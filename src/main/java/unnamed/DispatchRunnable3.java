package unnamed;

import android.content.Intent;
import android.os.HandlerThread;



import solvotor.pro.activity.SignInDeviceActivity;
import solvotor.pro.activity.SingleStreamActivity;
import solvotor.pro.activity.WebActivityTeste;
import solvotor.pro.dialog.DialogUtil;

/**
 * Runs one of three fixed actions on receiver, chosen by type. receiver must be the class that
 * case casts to, or run throws ClassCastException.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int type;
    public final Object receiver;

    public DispatchRunnable3(Object obj, int i) {
        this.type = i;
        this.receiver = obj;
    }

    @Override
    public final void run() {
        // Only the app's types 1, 2 and 9 are kept; the library's other types are left out.
        int i = this.type;
        Object obj = this.receiver;
        switch (i) {
            // HandlerThread.quit drops messages still queued on its looper, so work posted before
            // this runs may never execute.
            case 1:
                ((HandlerThread) obj).quit();
                return;
            case 2:
                int streamIndex = SingleStreamActivity.$stable;
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) obj;
                // The dialog is shown only while the activity is not finishing.
                if (!singleStreamActivity.isFinishing()) {
                    DialogUtil.showImagePreviewDialog(singleStreamActivity);
                    return;
                }
                return;
            case 9:
                WebActivityTeste webActivityTeste = (WebActivityTeste) obj;
                int webIndex = WebActivityTeste.$stable;
                Intent intent = new Intent(webActivityTeste, SignInDeviceActivity.class);
                // 335544320 is 0x14000000, FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP.
                intent.addFlags(335544320);
                webActivityTeste.startActivity(intent);
                // finish follows startActivity so this activity leaves the back stack once sign-in
                // is launched.
                webActivityTeste.finish();
                return;
        }
    }
}
