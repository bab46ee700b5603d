/*
 * Kotlin no-argument function that runs one navigation action from the playlist screen, chosen by
 * kind: opening notifications, downloads, settings, live TV, movies or the multiple-screen view,
 * or showing the logout dialog. Each branch uses the stored activity both as the Intent's context
 * and as the starter, and every path returns Unit.
 */
package unnamed;

import android.content.Intent;

import solvotor.pro.activity.DownloadActivity;
import solvotor.pro.activity.LiveTvActivity;
import solvotor.pro.activity.MovieActivity;
import solvotor.pro.activity.MultipleScreenActivity;
import solvotor.pro.activity.NotificationsActivity;
import solvotor.pro.activity.PlaylistActivity;
import solvotor.pro.activity.SettingActivity;
import solvotor.pro.dialog.DialogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaylistNavigator implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final PlaylistActivity activity;

    public PlaylistNavigator(PlaylistActivity activityRef, int kindRef) {
        this.kind = kindRef;
        this.activity = activityRef;
    }

    @Override
    public java.lang.Object invoke() {
        Unit unit = Unit.INSTANCE;
        PlaylistActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return unit;
            case 1:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return unit;
            case 2:
                // The logout action receives new SPHelper and JSHelper instances made from the
                // activity, plus the activity itself twice.
                DialogUtil.showLogoutDialog(activity, new solvotor.pro.activity.ui.LogoutAction(new solvotor.pro.utils.helper.SPHelper(activity), activity, new solvotor.pro.utils.helper.JSHelper(activity), activity));
                return unit;
            case 3:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return unit;
            case 4:
                {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // Kinds 4 and 5 both tag their Intent with pageType set to playlist for the
                    // receiving activity to read.
                    intent.putExtra("pageType", "playlist");
                    activity.startActivity(intent);
                    return unit;
                }
            case 5:
                {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "playlist");
                    activity.startActivity(intent);
                    return unit;
                }
            // Kind 6 and any other unlisted value, negative ones included, open the
            // multiple-screen activity.
            default:
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                return unit;
        }
    }
}
