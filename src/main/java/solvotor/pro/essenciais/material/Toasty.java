/*
 * Shows short-lived toast messages from any thread. Every public method funnels into one private
 * helper that only varies the length: plain and message calls use the short duration, while error
 * and warning calls use the long one. The helper ignores null input, shows through the application
 * context, and posts to the main looper when called from another thread.
 */
package solvotor.pro.essenciais.material;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast helper. Plain and message toasts are short; errors and warnings stay longer. Calls made
 * off the main thread are posted to it.
 */
public class Toasty {

    public static void show(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void error(Context context, String message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    public static void showError(Context context, String message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    public static void showWarning(Context context, String message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    private static void toast(Context context, String message, int duration) {
        // A null context or message returns silently instead of throwing.
        if (context == null || message == null) return;
        // The application context keeps the toast from holding on to a short-lived activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, duration).show();
        } else {
            // A Toast must be created on a looper thread, so calls from background threads are
            // posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, message, duration).show());
        }
    }
}
