/*
 * Builds and shows the app's modal dialogs from static methods that share the single static dialog
 * field, so dismissDialog closes only the most recently built one. Each builder checks its context
 * or activity, creates a Dialog with no title bar and fills a layout. It wires buttons to listener
 * objects built from an integer code and, where one applies, the caller's callback or activity. It
 * then shows the dialog with a transparent background, the shared animation style and full width.
 * The confirmation dialogs choose a TV layout with cancel focused for remote navigation, or a
 * phone layout with a title and close icon; the short methods at the end are aliases onto these
 * builders.
 */
package solvotor.pro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import solvotor.pro.R;
import solvotor.pro.callback.Callback;
import solvotor.pro.essenciais.material.ImageHelperView;
import solvotor.pro.essenciais.utils.DeviceUtils;
import solvotor.pro.utils.CoilJavaHelper;
import solvotor.pro.utils.IfSupported;
import solvotor.pro.utils.helper.JSHelper;
import solvotor.pro.utils.helper.SPHelper;

import unnamed.ActivityClickListener;
import unnamed.BackKeyDismissListener;
import unnamed.DeleteClickListener;
import unnamed.DialogClickListener2;
import unnamed.DownloadClickListener;
import unnamed.FilterOptionClickListener;
import unnamed.HideProgressBarTask;
import unnamed.LiveDownloadClickListener;
import unnamed.LogoutClickListener;
import unnamed.PinConfirmListener;
import unnamed.ScreenDialogClickListener;

public class DialogUtil {
    /**
     * The latest dialog built by any method here; each builder overwrites it, so dismissDialog
     * reaches only that one.
     */
    public static Dialog dialog;
    /**
     * The order choice loaded by showFilterDialog from the preference of the chosen mode; true
     * checks the first radio button.
     */
    public static Boolean orderEnabled = false;

    /**
     * Callback handed to the sort dialog's cancel and confirm listeners together with the mode and
     * preference helper.
     */
    public interface FilterDialogListener {
        void onFilterConfirmed();
    }

    /**
     * This and the download, delete and logout callbacks are handed only to the yes button's
     * listener of their dialog.
     */
    public interface LiveDownloadListener {
        void onDownloadConfirmed();
    }

    public interface DownloadListener {
        void onDownloadConfirmed();
    }

    public interface DeleteListener {
        void onDeleteConfirmed();
    }

    /**
     * Receives the count or position the caller passed to showChildCountDialog, either at once or
     * through the PIN listener.
     */
    public interface ChildCountListener {
        void onChildCountSelected(int i);
    }

    public interface LogoutListener {
        void onLogoutConfirmed();
    }

    public interface CancelListener {
    }

    public interface RadioBtnListener {
    }

    public interface TopRatedMovieListener {
        void onTopRatedMovieSelected(solvotor.pro.item.ItemMovies movie);
    }

    public interface TopRatedSeriesListener {
        void onTopRatedSeriesSelected(solvotor.pro.item.ItemSeries series);
    }

    /**
     * Callback for showScreenDialog, from which its five button listeners and its key listener are
     * all built.
     */
    public interface ScreenDialogListener {
        void onScreenSelected(int i);

        void onCancel();
    }


    /**
     * Does nothing when no dialog has been built yet or the last one is no longer showing.
     */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * The confirm button's listener receives the input field, the preferences, the callback and
     * childCount, so checking the typed PIN and calling back both happen there.
     */
    public static void showChildCountDialog(Context context, int childCount, ChildCountListener listener) {
        if (context == null) return;

        // This only drops the reference to the earlier dialog without dismissing it; in the
        // no-password branch below the field then stays null.
        if (dialog != null) dialog = null;

        SPHelper sharedPref = new SPHelper(context);

        // An empty stored password means no PIN guard is set, so the callback runs synchronously
        // with childCount and no dialog is created.
        if (sharedPref.getAdultPassword().isEmpty()) {
            listener.onChildCountSelected(childCount);

        } else {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_confirm_pin);

            dialog.findViewById(R.id.btn_dismiss).setOnClickListener(new DialogClickListener2(3));
            dialog.findViewById(R.id.cancel_pin_button).setOnClickListener(new DialogClickListener2(4));


            EditText input_pin = dialog.findViewById(R.id.input_enter_pin);
            dialog.findViewById(R.id.confirm_pin_button).setOnClickListener(new PinConfirmListener(input_pin, context, sharedPref, listener, childCount));


            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content,
            // set after show() so the size applies to the window as shown.
            dialog.getWindow().setLayout(-1, -2);
        }
    }

    /**
     * Asks before deleting; of all the buttons, only the yes button's listener receives the
     * callback.
     */
    public static void showDeleteDialog(Context context, DeleteListener listener) {
        if (context == null) return;

        // The device type picks the layout: the TV one has a description and two buttons but no
        // title or close icon.
        boolean isTV = DeviceUtils.isTv(context);

        if (dialog != null) dialog = null;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (isTV) {
            dialog.setContentView(R.layout.dialog_refresh_tv);
            ((ImageView) dialog.findViewById(R.id.img_dialog_icon)).setImageResource(R.drawable.ic_delete);
            ((TextView) dialog.findViewById(R.id.txt_dialog_desc_tv)).setText(R.string.dialog_delete);
            TextView yes = dialog.findViewById(R.id.btn_yes_tv);
            yes.setText(R.string.action_delete);
            yes.setOnClickListener(new DeleteClickListener(listener, 0));
            TextView btn_no = dialog.findViewById(R.id.btn_no_tv);
            btn_no.setText(R.string.action_cancel);
            btn_no.setOnClickListener(new DialogClickListener2(5));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
            // Focus moves to cancel once the dialog is showing, so a remote's first OK press
            // cancels rather than deletes.
            dialog.findViewById(R.id.btn_no_tv).requestFocus();
        } else {
            dialog.setContentView(R.layout.dialog_refresh);
            ((ImageView) dialog.findViewById(R.id.img_dialog_icon)).setImageResource(R.drawable.ic_delete);
            ((TextView) dialog.findViewById(R.id.txt_dialog_title)).setText(R.string.action_delete);
            ((TextView) dialog.findViewById(R.id.txt_dialog_desc)).setText(R.string.dialog_delete);
            dialog.findViewById(R.id.ic_close).setOnClickListener(new DialogClickListener2(6));
            TextView btn_no = dialog.findViewById(R.id.btn_no);
            btn_no.setText(R.string.action_cancel);
            btn_no.setOnClickListener(new DialogClickListener2(7));
            TextView btn_yes = dialog.findViewById(R.id.btn_yes);
            btn_yes.setText(R.string.action_delete);
            btn_yes.setOnClickListener(new DeleteClickListener(listener, 1));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }

        // Full width and content height, applied once for both branches after the dialog is shown.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
        }
    }

    /**
     * Same two-layout confirmation as showDeleteDialog, with the info icon and yes/cancel texts;
     * only the yes listener receives the callback.
     */
    public static void showLiveDownloadDialog(Context context, LiveDownloadListener listener) {
        if (context == null) return;
        if (dialog != null) dialog = null;

        boolean isTV = DeviceUtils.isTv(context);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (isTV) {
            dialog.setContentView(R.layout.dialog_refresh_tv);
            ((ImageView) dialog.findViewById(R.id.img_dialog_icon)).setImageResource(R.drawable.ic_info_outline);
            ((TextView) dialog.findViewById(R.id.txt_dialog_desc_tv)).setText(R.string.download_channel_etc);
            TextView yes = dialog.findViewById(R.id.btn_yes_tv);
            yes.setText(R.string.action_yes);
            yes.setOnClickListener(new LiveDownloadClickListener(listener, 0));
            TextView btn_no = dialog.findViewById(R.id.btn_no_tv);
            btn_no.setText(R.string.menu_cancel);
            btn_no.setOnClickListener(new DialogClickListener2(9));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
            dialog.findViewById(R.id.btn_no_tv).requestFocus();
        } else {
            dialog.setContentView(R.layout.dialog_refresh);
            ((ImageView) dialog.findViewById(R.id.img_dialog_icon)).setImageResource(R.drawable.ic_info_outline);
            ((TextView) dialog.findViewById(R.id.txt_dialog_title)).setText(R.string.download_channel_title);
            ((TextView) dialog.findViewById(R.id.txt_dialog_desc)).setText(R.string.download_channel_etc);
            dialog.findViewById(R.id.ic_close).setOnClickListener(new DialogClickListener2(10));
            TextView btn_no = dialog.findViewById(R.id.btn_no);
            btn_no.setText(R.string.menu_cancel);
            btn_no.setOnClickListener(new DialogClickListener2(11));
            TextView btn_yes = dialog.findViewById(R.id.btn_yes);
            btn_yes.setText(R.string.action_yes);
            btn_yes.setOnClickListener(new LiveDownloadClickListener(listener, 1));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
        }
    }

    /**
     * A null or finishing activity returns before any dialog is built; downloadPath goes only to
     * the yes listener, together with the callback.
     */
    public static void showDownloadDialog(Activity activity, String downloadPath, DownloadListener listener) {
        if (activity == null || activity.isFinishing()) return;

        boolean isTV = DeviceUtils.isTv(activity);
        if (dialog != null) dialog = null;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (isTV) {
            dialog.setContentView(R.layout.dialog_refresh_tv);
            ((ImageView) dialog.findViewById(R.id.img_dialog_icon)).setImageResource(R.drawable.ic_download);
            ((TextView) dialog.findViewById(R.id.txt_dialog_desc_tv)).setText(R.string.download_movie_exo);
            TextView yes = dialog.findViewById(R.id.btn_yes_tv);
            yes.setText(R.string.action_yes);
            yes.setOnClickListener(new DownloadClickListener(listener, downloadPath, 0));
            TextView btn_no = dialog.findViewById(R.id.btn_no_tv);
            btn_no.setText(R.string.menu_cancel);
            btn_no.setOnClickListener(new DialogClickListener2(19));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
            dialog.findViewById(R.id.btn_no_tv).requestFocus();
        } else {
            dialog.setContentView(R.layout.dialog_refresh);
            ((ImageView) dialog.findViewById(R.id.img_dialog_icon)).setImageResource(R.drawable.ic_download);
            ((TextView) dialog.findViewById(R.id.txt_dialog_title)).setText(R.string.download_movie);
            ((TextView) dialog.findViewById(R.id.txt_dialog_desc)).setText(R.string.download_movie_exo);
            dialog.findViewById(R.id.ic_close).setOnClickListener(new DialogClickListener2(20));
            TextView btn_no = dialog.findViewById(R.id.btn_no);
            btn_no.setText(R.string.menu_cancel);
            btn_no.setOnClickListener(new DialogClickListener2(21));
            TextView btn_yes = dialog.findViewById(R.id.btn_yes);
            btn_yes.setText(R.string.action_yes);
            btn_yes.setOnClickListener(new DownloadClickListener(listener, downloadPath, 1));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
        }
    }

    /**
     * Same confirmation pattern as the delete dialog, with the logout icon and texts; a null or
     * finishing activity shows nothing.
     */
    public static void showLogoutDialog(Activity activity, LogoutListener listener) {
        if (activity == null || activity.isFinishing()) return;

        boolean isTV = DeviceUtils.isTv(activity);
        if (dialog != null) dialog = null;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (isTV) {
            dialog.setContentView(R.layout.dialog_refresh_tv);
            ((ImageView) dialog.findViewById(R.id.img_dialog_icon)).setImageResource(R.drawable.ic_logout);
            ((TextView) dialog.findViewById(R.id.txt_dialog_desc_tv)).setText(R.string.you_want_logout);
            TextView yes = dialog.findViewById(R.id.btn_yes_tv);
            yes.setText(R.string.action_yes);
            yes.setOnClickListener(new LogoutClickListener(listener, 0));
            TextView btn_no = dialog.findViewById(R.id.btn_no_tv);
            btn_no.setText(R.string.menu_cancel);
            btn_no.setOnClickListener(new DialogClickListener2(13));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
            dialog.findViewById(R.id.btn_no_tv).requestFocus();
        } else {
            dialog.setContentView(R.layout.dialog_refresh);
            ((ImageView) dialog.findViewById(R.id.img_dialog_icon)).setImageResource(R.drawable.ic_logout);
            ((TextView) dialog.findViewById(R.id.txt_dialog_title)).setText(R.string.action_logout);
            ((TextView) dialog.findViewById(R.id.txt_dialog_desc)).setText(R.string.you_want_logout);
            dialog.findViewById(R.id.ic_close).setOnClickListener(new DialogClickListener2(14));
            TextView btn_no = dialog.findViewById(R.id.btn_no);
            btn_no.setText(R.string.menu_cancel);
            btn_no.setOnClickListener(new DialogClickListener2(15));
            TextView btn_yes = dialog.findViewById(R.id.btn_yes);
            btn_yes.setText(R.string.action_yes);
            btn_yes.setOnClickListener(new LogoutClickListener(listener, 1));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
        }
    }

    /**
     * Shows the sort dialog for one content type. filterMode 1, 2 or 3 reads the live, movie or
     * series order preference to preselect a radio button. Cancel and confirm use one listener
     * class with codes 0 and 1.
     */
    public static void showFilterDialog(Context context, int filterMode, FilterDialogListener listener) {
        if (context == null) return;

        if (dialog != null) dialog = null;

        JSHelper jsHelper = new JSHelper(context);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sort_filter);

        dialog.findViewById(R.id.btn_dismiss_filter).setOnClickListener(new DialogClickListener2(16));
        // Reset on each call, so any filterMode other than 1 to 3 leaves the second option
        // checked; e.g. mode 2 with movie_order true checks btn_first.
        orderEnabled = false;
        if (filterMode == 1) {
            orderEnabled = jsHelper.getBooleanPref("live_order");
        } else if (filterMode == 2) {
            orderEnabled = jsHelper.getBooleanPref("movie_order");
        } else if (filterMode == 3) {
            orderEnabled = jsHelper.getBooleanPref("series_order");
        }
        RadioGroup radioGroup = dialog.findViewById(R.id.button_radio);
        // This comparison treats a null field as false.
        if (Boolean.TRUE.equals(orderEnabled)) {
            radioGroup.check(R.id.btn_first);
        } else {
            radioGroup.check(R.id.btn_second);
        }
        // The radio buttons use codes 17 and 18 of the shared handler; only the cancel and confirm
        // listeners receive the mode, helper and callback.
        dialog.findViewById(R.id.btn_first).setOnClickListener(new DialogClickListener2(17));
        dialog.findViewById(R.id.btn_second).setOnClickListener(new DialogClickListener2(18));
        dialog.findViewById(R.id.cancel_sort_button).setOnClickListener(new FilterOptionClickListener(filterMode, jsHelper, listener, 0));
        dialog.findViewById(R.id.confirm_sort_button).setOnClickListener(new FilterOptionClickListener(filterMode, jsHelper, listener, 1));

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        dialog.getWindow().setLayout(-1, -2);
    }

    /**
     * Confirm dialog whose yes listener gets the activity itself. The TV branch sets no icon or
     * texts, so it shows whatever the TV layout holds. The phone branch sets the logout icon, a
     * question title and the rate-us message.
     */
    public static void showConfirmDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) return;

        if (dialog != null) dialog = null;

        boolean isTV = DeviceUtils.isTv(activity);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (isTV) {
            dialog.setContentView(R.layout.dialog_refresh_tv);
            dialog.findViewById(R.id.btn_no_tv).setOnClickListener(new DialogClickListener2(0));
            dialog.findViewById(R.id.btn_yes_tv).setOnClickListener(new ActivityClickListener(activity, 0));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
            dialog.findViewById(R.id.btn_no_tv).requestFocus();
        } else {
            dialog.setContentView(R.layout.dialog_refresh);
            ((ImageView) dialog.findViewById(R.id.img_dialog_icon)).setImageResource(R.drawable.ic_logout);
            ((TextView) dialog.findViewById(R.id.txt_dialog_title)).setText(R.string.are_you_sure);
            ((TextView) dialog.findViewById(R.id.txt_dialog_desc)).setText(R.string.rate_us_msg);
            dialog.findViewById(R.id.ic_close).setOnClickListener(new DialogClickListener2(8));
            dialog.findViewById(R.id.btn_no).setOnClickListener(new DialogClickListener2(12));
            dialog.findViewById(R.id.btn_yes).setOnClickListener(new ActivityClickListener(activity, 8));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
        }
    }

    /**
     * Shows a remote image in a dialog only when both Callback.fallbackUrl and Callback.regionCode
     * are non-empty.
     */
    public static void showImagePreviewDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) return;

        if (dialog != null) dialog = null;

        // Both values are read from static fields of Callback at call time.
        String imageUrl = Callback.fallbackUrl;
        String txtMessage = Callback.regionCode;

        // An empty value in either field ends the call with no dialog shown and the static field
        // left null by the clearing step above.
        if (imageUrl.isEmpty() || txtMessage.isEmpty()) return;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_view);

        ImageHelperView imgDialogIcon = dialog.findViewById(R.id.img_preview);
        ProgressBar progress_bar = dialog.findViewById(R.id.progress_bar);

        dialog.findViewById(R.id.fbBackBtnLayout).setOnClickListener(new ActivityClickListener(activity, 9));

        // Spaces in the URL become %20, e.g. "a b.jpg" becomes "a%20b.jpg"; the two tasks holding
        // the progress bar, with codes 1 and 2, are the loader's callbacks.
        CoilJavaHelper.loadImageWithCallback(imgDialogIcon, imageUrl.replace(" ", "%20"), 2131100585, new HideProgressBarTask(progress_bar, 1), new HideProgressBarTask(progress_bar, 2));


        dialog.findViewById(R.id.btn_image_close).setOnClickListener(new DialogClickListener2(22));

        // On TV the close button takes focus, so the remote can leave the preview directly.
        if (DeviceUtils.isTv(activity)) {
            dialog.findViewById(R.id.btn_image_close).requestFocus();
        }

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
        }
    }


    /**
     * Screen mode picker whose five buttons get the callback with indexes 0 to 4, in the order
     * full, stretch, original, 16:9, 16:10.
     */
    public static void showScreenDialog(Activity activity, final ScreenDialogListener listener) {
        // Only isFinishing is checked here, so the activity must not be null.
        if (activity.isFinishing()) return;

        if (dialog != null) dialog = null;

        dialog = new Dialog(activity);
        // 1 is Window.FEATURE_NO_TITLE, the same feature the other builders request.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_screen_size);
        // Not cancelable, so neither back nor an outside touch closes it on its own.
        dialog.setCancelable(false);


        dialog.findViewById(R.id.btn_screen_full).setOnClickListener(new ScreenDialogClickListener(listener, 0));
        dialog.findViewById(R.id.btn_screen_stretch).setOnClickListener(new ScreenDialogClickListener(listener, 1));
        dialog.findViewById(R.id.btn_screen_original).setOnClickListener(new ScreenDialogClickListener(listener, 2));
        dialog.findViewById(R.id.btn_screen_16_9).setOnClickListener(new ScreenDialogClickListener(listener, 3));
        dialog.findViewById(R.id.btn_screen_16_10).setOnClickListener(new ScreenDialogClickListener(listener, 4));

        // Key events go to a listener built with the callback, which with the buttons is the only
        // way out while the dialog is not cancelable.
        dialog.setOnKeyListener(new BackKeyDismissListener(listener));

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            // The window is adjusted for edge-to-edge display and then sized to full width.
            IfSupported.applyEdgeToEdgeWindow(window);
            window.setLayout(-1, -2);
        }
    }

    // Members the callers use under other names.
    public static void dismiss() { dismissDialog(); }
    /**
     * Closes the same shared dialog; no separate progress dialog is kept in this class.
     */
    public static void dismissProgressDialog() { dismissDialog(); }
    public static void deleteDialog(Context context, DeleteListener listener) { showDeleteDialog(context, listener); }

    /** The confirm dialog whose yes closes the screen. */
    public static void showExitDialog(Activity activity) { showConfirmDialog(activity); }
    /**
     * The exit, back-press and single-argument showDialog aliases all show the same confirm
     * dialog.
     */
    public static void exitDialog(Activity activity) { showConfirmDialog(activity); }
    public static void handleBackPress(Activity activity) { showConfirmDialog(activity); }
    public static void showDialog(Activity activity) { showConfirmDialog(activity); }

    /**
     * This showDialog overload, with a mode and callback, opens the sort dialog instead of the
     * confirm dialog.
     */
    public static void showDialog(Context context, int filterMode, FilterDialogListener listener) { showFilterDialog(context, filterMode, listener); }

    /** The PIN dialog guarding adult content. */
    public static void showUnlockDialog(Context context, int position, ChildCountListener listener) { showChildCountDialog(context, position, listener); }
    /**
     * Further names for the PIN-guarded flow; position is the value handed back to the callback.
     */
    public static void showPasswordDialog(Context context, int position, ChildCountListener listener) { showChildCountDialog(context, position, listener); }
    public static void showRestrictionDialog(Context context, int position, ChildCountListener listener) { showChildCountDialog(context, position, listener); }

    /** The panel's popup ad, shown when the app opens. */
    public static void showAppLaunchDialog(Activity activity) { showImagePreviewDialog(activity); }

    /** The customer's page on the panel: the TV link followed by this device's id. */
    public static void showClientArea(Activity activity) {
        // The device id is appended to the stored TV link with no separator, e.g. a link ending in
        // "?id=" gets the id right after the equals sign; the page opens titled with the client
        // area string.
        String androidId = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        solvotor.pro.utils.ApplicationUtil.INSTANCE.openWebBrowser(activity, new SPHelper(activity).getAppLinkTv() + androidId, activity.getString(R.string.client_area));
    }

    /** The multi-screen setting's form: the dialog with the mode shown now (the layout marks none). */
    public static void showScreenDialog(Context context, int currentMode, ScreenDialogListener listener) { showScreenDialog((Activity) context, listener); }
}
