/*
 * Static helpers that set up an Activity's window: edge-to-edge drawing with hidden system bars,
 * transparent or black bars, the secure and keep-screen-on flags, and a right-to-left layout. The
 * secure flag and RTL layout depend on booleans read through SPHelper preferences. Most helpers
 * swallow any exception, so a failing window call never reaches the calling screen. The many short
 * methods at the end are per-screen aliases, each forwarding to one or two of these core helpers.
 */
package solvotor.pro.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import solvotor.pro.utils.helper.SPHelper;

import unnamed.WindowInsetsHelper;

/**
 * @description Utilitário central para gestão de janelas, Edge-to-Edge e segurança do Player.
 */
public class IfSupported {

    // ===============================
    // 🌉 ENTRY POINTS
    // ===============================

    /**
     * Ponto de entrada para aplicar Edge-to-Edge em uma Activity.
     * Este método não contém lógica própria, apenas chama o core.
     */
    public static void applyEdgeToEdge(AppCompatActivity activity) {
        // A null activity is skipped without error, and any exception from getWindow or the core
        // set-up is swallowed.
        if (activity != null) {
            try {
                // Extração direta do objeto Window
                Window window = activity.getWindow();

                // Aplica a configuração Edge-to-Edge na janela
                applyEdgeToEdgeWindow(window);
            } catch (Exception ignored) {
                // Ignora erros
            }
        }
    }

    // ===============================
    // ⚙️ CORE DE CONFIGURAÇÃO
    // ===============================

    public static void applyEdgeToEdgeWindow(Window window) {
        // Drawing behind the system bars comes first, so the hide below applies to a layout that
        // already extends under them.
        if (window == null) return;
        try {
            View decorView = window.getDecorView();

            // Ativa o desenho total da tela (Edge-to-Edge)
            WindowCompat.setDecorFitsSystemWindows(window, false);

            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

            controller.hide(3);
            // Hidden bars come back briefly when the user swipes from the edge, then hide again
            // without the app doing anything.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

            // Runs last so that on API 30 and below the navigation bar is painted black after the
            // layout change.
            handleLegacyNavBar(window);
        } catch (Exception ignored) {
        }
    }

    // ===============================
    // 🔒 SEGURANÇA DE CONTEÚDO
    // ===============================

    public static void applySecureFlag(Activity activity) {
        if (activity == null) return;

        // The preference read may touch disk on the calling thread. StrictMode disk-read checks
        // are relaxed only for this read, and the old policy is restored in finally even when the
        // read throws.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            SPHelper prefs = new SPHelper(activity);
            // A missing key counts as false, so FLAG_SECURE is only added when the preference is
            // explicitly true. This class never clears the flag again.
            Boolean isEnabled = prefs.sharedPreferences.getBoolean("is_screenshot", false);

            if (Boolean.TRUE.equals(isEnabled)) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception ignored) {
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    public static void keepScreenOn(Activity activity) {
        if (activity == null) return;
        try {
            // Keeps the display awake while this window is visible; this class adds the flag but
            // never removes it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception ignored) {}
    }

    // ===============================
    // 🎮 MODO IMERSIVO (FULL SCREEN)
    // ===============================

    public static void enableImmersive(AppCompatActivity activity) {
        // Unlike applyEdgeToEdgeWindow this has no null check, so a null activity throws inside
        // the try and is swallowed. It also leaves the navigation bar colour alone.
        try {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            WindowCompat.setDecorFitsSystemWindows(window, false);

            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

            controller.hide(3);
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } catch (Exception ignored) {}
    }

    // ===============================
    // ⚪ SUPORTE (SPLASH / LOGIN)
    // ===============================

    public static void makeBarsTransparent(Activity activity) {
        if (activity == null) return;
        try {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            WindowCompat.setDecorFitsSystemWindows(window, false);

            // Bar colours are only set on API 30 and below; on newer versions only the icon
            // appearance set below changes.
            if (Build.VERSION.SDK_INT <= 30) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.BLACK);
            }

            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
            // Passing false keeps the status and navigation bar icons light-coloured instead of
            // dark, to suit the transparent and black bars.
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        } catch (Exception ignored) {}
    }

    // ===============================
    // 🌐 RTL E COMPATIBILIDADE
    // ===============================

    /**
     * Aplica o layout da direita para a esquerda e oculta as barras do sistema, se ativado nas preferências.
     */
    public static void applyRtlLayout(Activity activity) {
        if (activity == null) return;

        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskReads();
        try {
            // Same StrictMode relaxation as applySecureFlag, and a missing is_rtl key counts as
            // false.
            Boolean rtl = new SPHelper(activity).sharedPreferences.getBoolean("is_rtl", false);
            if (Boolean.TRUE.equals(rtl)) {
                Window window = activity.getWindow();

                // Esconde as barras do sistema
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = window.getInsetsController();
                    if (insetsController != null) {
                        WindowInsetsHelper.setTransientBarsBehavior(insetsController);
                        insetsController.hide(WindowInsets.Type.systemBars());
                    }
                }
                // Inverte o layout para RTL
                window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        } catch (Exception ignored) {
        } finally {
            StrictMode.setThreadPolicy(old);
        }
    }

    private static void handleLegacyNavBar(Window window) {
        // API level 30 is the newest version that gets the forced black bar; newer versions keep
        // their default colour.
        if (Build.VERSION.SDK_INT <= 30) {
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    // --- Window set-up used by the sign-in, trial and account-list screens ---
    public static void setupWindow(AppCompatActivity activity) { applyEdgeToEdge(activity); }

    public static void setupScreen(Activity activity) { keepScreenOn(activity); }

    public static void setupStatusBar(Activity activity) { makeBarsTransparent(activity); }

    public static void setupNavigationBar(Activity activity) { hideNavigationBar(activity); }

    /**
     * These two have no null check or try/catch, unlike the core helpers, so a null activity or a
     * failing window call reaches the caller.
     */
    public static void hideStatusBar(Activity activity) {
        new androidx.core.view.WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .hide(androidx.core.view.WindowInsetsCompat.Type.statusBars());
    }

    public static void hideNavigationBar(Activity activity) {
        androidx.core.view.WindowInsetsControllerCompat controller =
                new androidx.core.view.WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
        // Only the navigation bar is hidden; the status bar keeps whatever state it had.
        controller.hide(androidx.core.view.WindowInsetsCompat.Type.navigationBars());
        controller.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    // --- Names the movie, series and details screens call for the same set-up ---
    public static void applyScreenMode(Activity activity) { keepScreenOn(activity); }

    public static void applyLayoutDirection(Activity activity) { applyRtlLayout(activity); }

    /**
     * Despite its name this runs the RTL set-up, which hides the system bars only when is_rtl is
     * true and the device is on API 30 or later.
     */
    public static void applySystemBars(Activity activity) { applyRtlLayout(activity); }

    /**
     * Only adds keep-screen-on; the system bars are left as they are.
     */
    public static void applySystemUi(Activity activity) { keepScreenOn(activity); }

    /** The EPG screen's name for hiding the navigation bar. */
    public static void hideBottomBar(Activity activity) { hideNavigationBar(activity); }

    // --- Window set-up used by the single-stream screen ---
    public static void applyWindowFlags(Activity activity) { makeBarsTransparent(activity); }

    /**
     * Adds both flags: FLAG_SECURE only when is_screenshot is true, FLAG_KEEP_SCREEN_ON every
     * time.
     */
    public static void applyScreenSettings(Activity activity) {
        applySecureFlag(activity);
        keepScreenOn(activity);
    }

    /**
     * Runs the RTL set-up, which does nothing unless is_rtl is true.
     */
    public static void applyDisplaySettings(Activity activity) { applyRtlLayout(activity); }

    // --- Names the gallery screen calls ---
    public static void configureWindow(Activity activity) { applySecureFlag(activity); }

    /**
     * Like applySystemBars, this runs the RTL set-up and changes the bars only when is_rtl is
     * true.
     */
    public static void configureSystemBars(Activity activity) { applyRtlLayout(activity); }

    public static void configureDisplay(Activity activity) { keepScreenOn(activity); }

    // --- Window set-up used by the channel picker, movies and settings screens ---
    public static void applyWindowSettings(AppCompatActivity activity) { applyEdgeToEdge(activity); }

    /**
     * Runs the RTL set-up, which does nothing unless is_rtl is true.
     */
    public static void applyLayoutSettings(Activity activity) { applyRtlLayout(activity); }

    /** The general settings' name for the transparent system bars. */
    public static void applyTheme(Activity activity) { makeBarsTransparent(activity); }

    // --- Window set-up used by the web panel screen ---
    public static void applyScreenPolicy(Activity activity) { applySecureFlag(activity); }

    /**
     * Changes both bars, not only the status bar: on API 30 and below the status bar becomes
     * transparent and the navigation bar black.
     */
    public static void applyStatusBar(Activity activity) { makeBarsTransparent(activity); }

    /**
     * Only adds keep-screen-on.
     */
    public static void applyScreenFlags(Activity activity) { keepScreenOn(activity); }
}
