/*
 * Runs the logout flow once the user confirms it, passing the stored helpers and activity along
 * with a new DBHelper to MainDashboardLayoutKt.handleLogout.
 */
package solvotor.pro.activity.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import solvotor.pro.dialog.DialogUtil;
import solvotor.pro.utils.helper.DBHelper;
import solvotor.pro.utils.helper.JSHelper;
import solvotor.pro.utils.helper.SPHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class LogoutAction implements DialogUtil.LogoutListener {
    public final SPHelper spHelper;
    public final Context context;
    public final JSHelper jsHelper;
    public final AppCompatActivity activity;

    public LogoutAction(SPHelper spHelper, Context context, JSHelper jsHelper, AppCompatActivity activity) {
        this.spHelper = spHelper;
        this.context = context;
        this.jsHelper = jsHelper;
        this.activity = activity;
    }

    @Override
    public final void onLogoutConfirmed() {
        // The login state is read at confirmation time rather than at construction, so it reflects
        // any change made after this object was created.
        boolean isLive = spHelper.isLogged();
        // A new DBHelper is built from the stored context on each confirmation.
        DBHelper dbHelper = new DBHelper(context);
        MainDashboardLayoutKt.handleLogout(isLive, context, jsHelper, dbHelper, spHelper, activity);
    }
}
