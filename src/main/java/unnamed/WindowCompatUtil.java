/*
 * Static wrappers around platform calls from API level 28, letting callers keep those calls behind
 * their own version checks.
 */
package unnamed;

import android.media.AudioManager;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;

public abstract class WindowCompatUtil {
    public static int getStreamMinVolume(final AudioManager audioManager) {
        // Always queries stream 3, whatever the caller needs.
        return audioManager.getStreamMinVolume(3);
    }

    public static void noOp() {
    }

    public static void setOutlineSpotShadowColor(final int n, final View view) {
        view.setOutlineSpotShadowColor(n);
    }

    public static void getSafeInsetBottom(final DisplayCutout displayCutout) {
        // The inset is read and discarded; nothing is returned.
        displayCutout.getSafeInsetBottom();
    }

    public static void setLayoutInDisplayCutoutMode(final WindowManager.LayoutParams layoutParams, final int layoutInDisplayCutoutMode) {
        // Writes the mode into the given params; it only takes effect once the params reach the
        // window.
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static void setOutlineAmbientShadowColor(final int n, final View view) {
        view.setOutlineAmbientShadowColor(n);
    }
}
