/*
 * Wraps the Play Core in-app update manager for one Activity. startUpdate launches an immediate
 * update flow for the given AppUpdateInfo. If that flow's intent cannot be sent, it clears
 * canUpdate and tells the listener the launcher can go ahead.
 */
package solvotor.pro.utils;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;


public class GooglePlayUpdateManager {
    public boolean canUpdate = true;
    final public Activity activity;
    final public UpdateCheckListener listener;
    final public AppUpdateManager appUpdateManager;

    public GooglePlayUpdateManager(Activity activity, UpdateCheckListener listener) {
        this.activity = activity;
        this.listener = listener;
        appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    public final void startUpdate(AppUpdateInfo info) {
        try {
            // Request code 1001 is the code the Activity's onActivityResult receives for this
            // update flow.
            appUpdateManager.startUpdateFlowForResult(info,
                    activity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 1001);

        } catch (IntentSender.SendIntentException e) {
            // canUpdate is only ever cleared here; nothing in this class sets it back to true, so
            // one failed launch stays recorded for the object's lifetime.
            canUpdate = false;
            listener.onLauncherReady();
        }
    }

    public interface UpdateCheckListener {
        void onLauncherReady();

        void onUpdateCheckComplete();
    }
}
