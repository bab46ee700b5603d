/*
 * Picks and starts the screen a session opens on. getThemeIntent maps a numeric theme to one of
 * the themed home activities. A number stored in the app's private file theme_override replaces
 * the requested theme. launchStartScreen branches first on the saved login type and uses the theme
 * mapping only for the one_ui and stream types. redirectToStartScreen sends a LauncherActivity
 * straight to the themed screen and any other activity through DataSyncActivity. getThemeStyleRes
 * derives a style id from the saved theme and the theme_page preference, and the alias methods
 * forward to these calls unchanged.
 */
package solvotor.pro.utils.helper;

import android.app.Activity;
import android.content.Intent;

import solvotor.pro.activity.DataSyncActivity;
import solvotor.pro.activity.LauncherActivity;
import solvotor.pro.activity.PlaylistActivity;
import solvotor.pro.activity.SelectPlayerActivity;
import solvotor.pro.activity.SingleStreamActivity;
import solvotor.pro.activity.ui.BlackPantherActivity;
import solvotor.pro.activity.ui.ChristmasActivity;
import solvotor.pro.activity.ui.GlossyActivity;
import solvotor.pro.activity.ui.HalloweenActivity;
import solvotor.pro.activity.ui.MovieUiActivity;
import solvotor.pro.activity.ui.OneUIActivity;
import solvotor.pro.activity.ui.RamadanActivity;
import solvotor.pro.activity.ui.SportsActivity;
import solvotor.pro.activity.ui.VUIActivity;
import solvotor.pro.essenciais.theme.ThemeEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ThemeHelper {

    public static Intent getThemeIntent(Activity activity, int themeId) {
        // Returns null for a null activity, so any caller that uses the result directly must pass
        // a non-null activity.
        if (activity == null) return null;

        // Verificar se há theme override salvo
        int actualTheme = themeId;
        // Any failure while reading or parsing the override, such as non-numeric text, is
        // swallowed and leaves actualTheme at the caller's themeId.
        try {
            File overrideFile = new File(activity.getFilesDir(), "theme_override");
            if (overrideFile.exists()) {
                BufferedReader br = new BufferedReader(
                    new InputStreamReader(new FileInputStream(overrideFile), StandardCharsets.UTF_8));
                // Only the first line is read and it is trimmed, so a file holding " 4" followed
                // by a newline selects theme 4, MovieUiActivity.
                String savedTheme = br.readLine();
                br.close();
                if (savedTheme != null && !savedTheme.trim().isEmpty()) {
                    actualTheme = Integer.parseInt(savedTheme.trim());
                }
            }
        } catch (Exception ignored) {}

        // Values 2 to 9 each pick a specific activity; 1, 0, negatives and anything above 9 all
        // fall through to OneUIActivity.
        switch (actualTheme) {
            case 2:
                return new Intent(activity, GlossyActivity.class);
            case 3:
                return new Intent(activity, BlackPantherActivity.class);
            case 4:
                return new Intent(activity, MovieUiActivity.class);
            case 5:
                return new Intent(activity, VUIActivity.class);
            case 6:
                return new Intent(activity, ChristmasActivity.class);
            case 7:
                return new Intent(activity, HalloweenActivity.class);
            case 8:
                return new Intent(activity, RamadanActivity.class);
            case 9:
                return new Intent(activity, SportsActivity.class);
            case 1:
            default:
                return new Intent(activity, OneUIActivity.class);
        }
    }

    public static int getThemeStyleRes(Activity activity){
        int themeId = new SPHelper(activity).getTheme();
        // Theme ids 2 and 3 take precedence over the page; otherwise theme_page, 0 when unset,
        // chooses among four style ids, with any page other than 1 to 3 taking the default.
        int page = new ThemeEngine(activity).prefs.getInt("theme_page", 0);
        if (themeId == 2) return 2131230883;
        if (themeId == 3) return 2131230869;
        switch (page) {
            case 1: return 2131230867;
            case 2: return 2131230879;
            case 3: return 2131230858;
            default: return 2131230868;
        }
    }

    public static void launchStartScreen(Activity activity) {
        SPHelper sps = new SPHelper(activity);
        Intent intent = null;
        String type = sps.getLoginType();

        // The literal is the receiver of equals, so a null login type reaches the final else and
        // opens SelectPlayerActivity.
        if ("single_stream".equals(type)) {
            intent = new Intent(activity, SingleStreamActivity.class);
        } else if ("playlist".equals(type)) {
            intent = new Intent(activity, PlaylistActivity.class);
        } else if ("one_ui".equals(type) || "stream".equals(type)) {
            int theme = sps.getTheme();
            // The saved theme still passes through getThemeIntent, so a theme_override file wins
            // over it here too.
            intent = getThemeIntent(activity, theme);
        } else {
            intent = new Intent(activity, SelectPlayerActivity.class);
        }

        // Only the getThemeIntent branch can produce null, and only for a null activity.
        if (intent != null) {
            // CLEAR_TOP removes activities stacked above an existing instance of the target, and
            // finish removes the calling screen so Back does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public static void redirectToStartScreen(Activity activity) {
        // Returns without acting when the activity is null or already finishing, so a repeated
        // call during teardown starts no second screen.
        if (activity == null || activity.isFinishing()) return;

        if (activity instanceof LauncherActivity) {
            SPHelper sps = new SPHelper(activity);
            int theme = sps.getTheme();
            Intent intent = getThemeIntent(activity, theme);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, DataSyncActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the whole back stack, so the sync screen
            // becomes the root of a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    // Members the callers use under other names.
    public static int getBackground(Activity activity) { return getThemeStyleRes(activity); }
    public static int getBackgroundRes(Activity activity) { return getThemeStyleRes(activity); }
    public static int getBackgroundResId(Activity activity) { return getThemeStyleRes(activity); }
    public static int getBackgroundTheme(Activity activity) { return getThemeStyleRes(activity); }
    public static int getBackgroundImage(Activity activity) { return getThemeStyleRes(activity); }
    public static int getThemeBackground(Activity activity) { return getThemeStyleRes(activity); }
    public static int getScreenColor(Activity activity) { return getThemeStyleRes(activity); }

    /** After a sign-in: the catalogue sync, then the start screen. */
    public static void openHome(Activity activity) { redirectToStartScreen(activity); }
    public static void openMainScreen(Activity activity) { redirectToStartScreen(activity); }

    /** From inside the app: straight back to the start screen. */
    public static void goHome(Activity activity) { launchStartScreen(activity); }
    public static void goToHome(Activity activity) { launchStartScreen(activity); }
}
