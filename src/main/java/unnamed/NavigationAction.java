/*
 * Binds a SingleStreamActivity and an index into a no-argument function whose invoke runs one
 * screen action and always returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import solvotor.pro.activity.DownloadActivity;
import solvotor.pro.activity.NotificationsActivity;
import solvotor.pro.activity.SelectPlayerActivity;
import solvotor.pro.activity.SettingActivity;
import solvotor.pro.activity.SingleStreamActivity;
import solvotor.pro.dialog.DialogUtil;
import solvotor.pro.utils.helper.SPHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Actions started from SingleStreamActivity, chosen by index.
public final class NavigationAction implements Function0 { public final SingleStreamActivity activity; public final int index;
/**
 * Takes the activity first and the index second; any index other than 0 to 3, including a negative
 * one, opens SettingActivity.
 */
public NavigationAction(SingleStreamActivity a, int b) { this.index = b; this.activity = a; }
@Override
public final Object invoke() { int i = index; Unit unitResult = Unit.INSTANCE; if (i == 0) { SingleStreamActivity self = activity; new SPHelper(self).setLoginType("none");
                        // Index 0 sets the login type to none before it opens SelectPlayerActivity
                        // with an empty string extra, then finishes this activity. Indices 2 and
                        // up start a screen without finishing.
                        Intent intent = new Intent(self, SelectPlayerActivity.class); intent.setFlags(67108864); intent.putExtra(self.getString(2131952012), ""); self.startActivity(intent); self.finish(); } else if (i == 1) { DialogUtil.showConfirmDialog(activity); } else if (i == 2) { Context context = activity; context.startActivity(new Intent(context, NotificationsActivity.class)); } else if (i == 3) { Context context = activity; context.startActivity(new Intent(context, DownloadActivity.class)); } else { Context context = activity; context.startActivity(new Intent(context, SettingActivity.class)); }
        return unitResult; } }
