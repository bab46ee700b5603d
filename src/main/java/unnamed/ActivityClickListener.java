/*
 * Handles button clicks for dialogs shown over one Activity, and the kind chosen at construction
 * selects the action. Kinds 0 and 2 through 8 dismiss the shared dialog through DialogUtil and
 * finish the activity. Kind 1 dismisses the dialog and opens Callback.userAgent with an
 * ACTION_VIEW intent when that string is not empty. Any other kind reads the shared static fields
 * Callback.savedChannelId, Callback.regionCode and Callback.mimeType. It then tries an in-app
 * WebActivity and an external viewer in an order set by regionCode, and shows a toast when nothing
 * can be launched.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import solvotor.pro.activity.WebActivity;
import solvotor.pro.callback.Callback;
import solvotor.pro.dialog.DialogUtil;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 8, negative ones included, takes the
     * default branch.
     */
    public final int kind;
    /**
     * Serves as the Context for every intent and toast, and as the screen closed by the finishing
     * kinds.
     */
    public final Activity activity;

    public ActivityClickListener(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DialogUtil.dismissDialog();
                this.activity.finish();
                return;
            case 1:
                DialogUtil.dismissDialog();
                // The dialog is dismissed before this check, so an empty string leaves the click
                // with no effect beyond closing the dialog.
                if (!Callback.userAgent.isEmpty()) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Callback.userAgent));
                    Activity activity = this.activity;
                    activity.startActivity(intent);
                    return;
                }
                return;
            case 2:
                DialogUtil.dismissDialog();
                this.activity.finish();
                return;
            case 3:
                DialogUtil.dismissDialog();
                this.activity.finish();
                return;
            case 4:
                DialogUtil.dismissDialog();
                this.activity.finish();
                return;
            case 5:
                DialogUtil.dismissDialog();
                this.activity.finish();
                return;
            case 6:
                DialogUtil.dismissDialog();
                this.activity.finish();
                return;
            case 7:
                DialogUtil.dismissDialog();
                this.activity.finish();
                return;
            case 8:
                DialogUtil.dismissDialog();
                this.activity.finish();
                return;
            default:
                String str = Callback.savedChannelId;
                Activity activity = this.activity;
                // A null value, an empty one or one made only of whitespace such as "  " skips
                // parsing and goes straight to the toast in the else branch.
                if (str != null && !str.trim().isEmpty()) {
                    Uri uri = null;
                    // A parse failure shows the same toast as a blank value and returns before any
                    // intent is built.
                    try {
                        uri = Uri.parse(str);
                    } catch (Exception parseError) {
                        Toast.makeText(activity, 2131952099, 0).show();
                        return;
                    }
                    try {
                        // Calling equals on the literal lets a null regionCode take the else
                        // branch without throwing. With "external", a system handler for the URI
                        // is preferred and WebActivity is the fallback; any other value prefers
                        // WebActivity.
                        if ("external".equals(Callback.regionCode)) {
                            Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                            if (viewIntent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(viewIntent);
                            } else {
                                Intent webIntent = new Intent(activity, WebActivity.class);
                                // WebActivity gets the raw string rather than the parsed Uri, and
                                // Callback.mimeType is sent as the page title extra.
                                webIntent.putExtra("web_url", str);
                                webIntent.putExtra("page_title", Callback.mimeType);
                                activity.startActivity(webIntent);
                            }
                        } else {
                            Intent webIntent = new Intent(activity, WebActivity.class);
                            webIntent.putExtra("web_url", str);
                            webIntent.putExtra("page_title", Callback.mimeType);
                            // resolveActivity checks that the explicit WebActivity component
                            // resolves. If it does not, ACTION_VIEW is tried, and only when that
                            // also fails to resolve is the toast shown.
                            if (webIntent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(webIntent);
                            } else {
                                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                                if (viewIntent.resolveActivity(activity.getPackageManager()) != null) {
                                    activity.startActivity(viewIntent);
                                } else {
                                    Toast.makeText(activity, 2131952362, 0).show();
                                }
                            }
                        }
                    } catch (Exception launchError) {
                        // Any exception from building or starting the intents above leads to one
                        // retry with a plain ACTION_VIEW intent. A second failure only shows a
                        // toast, so no exception escapes this branch from the launch attempts.
                        try {
                            Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                            if (viewIntent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(viewIntent);
                            } else {
                                Toast.makeText(activity, 2131952362, 0).show();
                            }
                        } catch (Exception fallbackError) {
                            Toast.makeText(activity, 2131952362, 0).show();
                        }
                    }
                } else {
                    Toast.makeText(activity, 2131952099, 0).show();
                }
                return;
        }
    }
}
