/*
 * Handles Play Core update-check results for a GooglePlayUpdateManager, writing its canUpdate flag
 * and calling its listener. Action 0 resumes an update that is already in progress. Any other
 * action handles a fresh availability check and either starts an update or reports that the check
 * is complete. Failures take the same path whatever the action.
 */
package unnamed;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import solvotor.pro.utils.GooglePlayUpdateManager;

public final class GooglePlayUpdateListener implements OnSuccessListener, OnFailureListener {
    /**
     * 0 selects the resume path in onSuccess, and any other value selects the fresh-check path;
     * onFailure ignores it.
     */
    public final int action;
    public final GooglePlayUpdateManager manager;

    public GooglePlayUpdateListener(GooglePlayUpdateManager googlePlayUpdateManager, int i) {
        this.action = i;
        this.manager = googlePlayUpdateManager;
    }

    @Override
    public final void onFailure(Exception exc) {
        boolean contains;
        GooglePlayUpdateManager googlePlayUpdateManager = this.manager;
        // Any failure marks updating as impossible before the listener hears that the check ended.
        googlePlayUpdateManager.canUpdate = false;
        if (exc.getMessage() != null) {
            if (!exc.getMessage().contains("Install Error(-10)")) {
                contains = exc.getMessage().contains("ERROR_APP_NOT_OWNED");
            } else {
                contains = true;
            }
            if (contains) {
                exc.getMessage();
            }
        }
        // This call runs on every failure, including one with a null message, so the caller is
        // always told the check finished.
        googlePlayUpdateManager.listener.onUpdateCheckComplete();
    }

    @Override
    public final void onSuccess(Object obj) {
        AppUpdateInfo appUpdateInfo;
        switch (this.action) {
            case 0: {
                appUpdateInfo = (AppUpdateInfo) obj;
                GooglePlayUpdateManager googlePlayUpdateManager = this.manager;
                googlePlayUpdateManager.getClass();
                // Availability 3 is Play Core's developer-triggered update in progress; options
                // type 1 is an immediate update.
                if (appUpdateInfo.updateAvailability() == 3) {
                    try {
                        // 1001 is the request code that the activity's result callback receives
                        // for this flow.
                        googlePlayUpdateManager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, googlePlayUpdateManager.activity, AppUpdateOptions.defaultOptions(1), 1001);
                    } catch (IntentSender.SendIntentException e) {
                        // When the flow intent cannot be sent, updating is switched off and no
                        // listener call follows.
                        googlePlayUpdateManager.canUpdate = false;
                        return;
                    }
                }
                // This branch never calls onUpdateCheckComplete, whatever the availability.
                return;
            }
            default: {
                appUpdateInfo = (AppUpdateInfo) obj;
                GooglePlayUpdateManager googlePlayUpdateManager = this.manager;
                googlePlayUpdateManager.getClass();
                // An update starts when one is available (2) and immediate updates are allowed, or
                // when one is already in progress (3). Any other result ends the check through the
                // listener.
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                    googlePlayUpdateManager.startUpdate(appUpdateInfo);
                    return;
                } else if (appUpdateInfo.updateAvailability() == 3) {
                    googlePlayUpdateManager.startUpdate(appUpdateInfo);
                    return;
                } else {
                    googlePlayUpdateManager.listener.onUpdateCheckComplete();
                    return;
                }
            }
        }
    }
}
