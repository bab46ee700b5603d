/*
 * A no-argument callback that closes the dashboard menu and opens one screen: destination 0 opens
 * DownloadActivity, 1 opens ProfileActivity, and any other value opens SettingActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

import solvotor.pro.activity.DownloadActivity;
import solvotor.pro.activity.ProfileActivity;
import solvotor.pro.activity.SettingActivity;
import solvotor.pro.activity.ui.MainDashboardLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainDashboardNavAction implements Function0 {
    /**
     * Values other than 0 and 1, negatives included, fall to the default branch and open the
     * settings screen.
     */
    public final int destination;
    public final Context context;
    public final MutableState menuState;

    public MainDashboardNavAction(final Context context, final MutableState menuState, final int destination) {
        this.destination = destination;
        this.context = context;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke() {
        final MutableState menuState = this.menuState;
        final Context context = this.context;
        switch (destination) {
            default: {
                // Each branch sets the menu flag to false before calling startActivity, so the
                // menu is closed whichever screen opens.
                MainDashboardLayoutKt.setFlagState(menuState, false);
                context.startActivity(new Intent(context, SettingActivity.class));
                break;
            }
            case 1: {
                MainDashboardLayoutKt.setFlagState(menuState, false);
                context.startActivity(new Intent(context, ProfileActivity.class));
                break;
            }
            case 0: {
                MainDashboardLayoutKt.setFlagState(menuState, false);
                context.startActivity(new Intent(context, DownloadActivity.class));
                break;
            }
        }
        // Returns Unit in every case; the launch itself gives no result back to the caller.
        return Unit.INSTANCE;
    }
}
