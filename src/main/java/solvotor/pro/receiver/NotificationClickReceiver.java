/*
 * Turns a tapped notification broadcast into an activity launch. onReceive drops any other action,
 * reads notification_type and picks a target: a web page built from a stored link plus the
 * device's ANDROID_ID, the settings screen, the store listing, the search screen or the launcher.
 * Failures while building or starting a target mostly fall back to the intent from
 * createLauncherIntent.
 */
package solvotor.pro.receiver;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import solvotor.pro.activity.LauncherActivity;
import solvotor.pro.activity.SearchActivity;
import solvotor.pro.activity.SettingActivity;
import solvotor.pro.activity.WebActivityTeste;
import solvotor.pro.utils.helper.SPHelper;

public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * NEW_TASK is needed because a receiver's context has no activity task to start into.
     * CLEAR_TOP with SINGLE_TOP reuses an existing launcher instance instead of stacking a new
     * one.
     */
    public static Intent createLauncherIntent(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action, including a null one, returns without launching anything.
        if (!"eppi.pro.NOTIFICATION_CLICK".equals(intent.getAction())) {
            return;
        }

        String notificationType = intent.getStringExtra("notification_type");
        intent.getStringExtra("notification_id");
        intent.getStringExtra("notification_title");

        Intent targetIntent = null;

        // A missing type becomes the empty string, so the switch does not throw on null and the
        // default case opens the launcher.
        switch (notificationType == null ? "" : notificationType) {
            case "special_offer":
                try {
                    SPHelper spHelper = new SPHelper(context);
                    String baseUrl = spHelper.getAppLinkTv();
                    String androidId = Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    // The id is appended directly with no separator, so a stored link "X" and id
                    // "Y" give "XY".
                    String webUrl = baseUrl + androidId;

                    targetIntent = new Intent(context, WebActivityTeste.class);
                    targetIntent.putExtra("web_url", webUrl);
                    targetIntent.putExtra("page_title", "Ofertas Especiais");
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    targetIntent = createLauncherIntent(context);
                }
                break;

            // Takes the same web-page route as special_offer and differs only in the page_title
            // extra.
            case "expiration":
            case "trial_activated":
                try {
                    SPHelper spHelper = new SPHelper(context);
                    String baseUrl = spHelper.getAppLinkTv();
                    String androidId = Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    String webUrl = baseUrl + androidId;

                    targetIntent = new Intent(context, WebActivityTeste.class);
                    targetIntent.putExtra("web_url", webUrl);
                    targetIntent.putExtra("page_title", "Renovar");
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    targetIntent = createLauncherIntent(context);
                }
                break;

            // Opens SettingActivity with no extras.
            case "update":
                targetIntent = new Intent(context, SettingActivity.class);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            // This case starts its own activities and returns, so it never reaches the shared
            // start below. The market: URI is tried first, and an ActivityNotFoundException,
            // thrown when no app handles it, moves on to the https store page.
            case "rate_app":
                String packageName = context.getPackageName();
                try {
                    targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(targetIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        targetIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(targetIntent);
                        return;
                    } catch (Exception ex) {
                        // If the web page also fails, the launcher is started here with no catch,
                        // so an exception from this call leaves onReceive.
                        context.startActivity(createLauncherIntent(context));
                        return;
                    }
                }

            // Four types share one route: the search screen, which the page extra tells to show
            // "MoviePlaylist".
            case "daily_reminder":
            case "welcome":
            case "favorite_content":
            case "inactivity":
                targetIntent = new Intent(context, SearchActivity.class);
                targetIntent.putExtra("page", "MoviePlaylist");
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            default:
                targetIntent = createLauncherIntent(context);
                break;
        }

        // Every case that breaks out of the switch starts here. If this throws, the launcher is
        // tried once more and a second failure is ignored.
        try {
            context.startActivity(targetIntent);
        } catch (Exception e) {
            // Fallback: try to launch main app
            try {
                Intent launcherIntent = createLauncherIntent(context);
                context.startActivity(launcherIntent);
            } catch (Exception ex) {
                // Nothing left to fall back to
            }
        }
    }
}
