/*
 * Static wrappers around Android platform APIs. They return the ordinals of the four ICU
 * DateFormat.HourCycle constants, measure and build a BoringLayout with fixed spacing, cast
 * objects to accessibility-listener and back-callback types, create an EditorBoundsInfo builder,
 * and register a back callback at overlay priority.
 */
package unnamed;

import android.icu.text.DateFormat;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/** Inlined Android API shims for platform integration boundaries. */
public abstract class PlatformCompat {

    /**
     * The ordinal is the constant's position in the HourCycle enum, not an hour count.
     */
    public static int getHourCycle23Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }

    public static int getHourCycle24Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }

    public static int getHourCycle11Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    /**
     * true as the fourth argument asks for fallback line spacing. With null Metrics, isBoring
     * creates new Metrics. It returns null when the text cannot be laid out as one boring line.
     */
    public static BoringLayout.Metrics measureBoringText(
            CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static BoringLayout createBoringLayout(
            CharSequence source,
            TextPaint paint,
            int width,
            Layout.Alignment alignment,
            BoringLayout.Metrics metrics,
            boolean includePadding,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth) {
        // Spacing multiplier 1 and add 0 keep the line height the font metrics give. The metrics
        // passed in are expected to describe this text and paint, as measureBoringText returns
        // them.
        return new BoringLayout(
                source,
                paint,
                width,
                alignment,
                1.0f, // spacingMult
                0.0f, // spacingAdd
                metrics,
                includePadding,
                ellipsize,
                ellipsizedWidth,
                true); // useFallbackLineSpacing
    }

    /**
     * Unchecked cast; an object of another type throws ClassCastException.
     */
    public static AccessibilityManager.AccessibilityServicesStateChangeListener
    asAccessibilityServicesStateChangeListener(Object listener) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    /**
     * Same unchecked cast rule as the accessibility listener: an object of another type throws
     * ClassCastException.
     */
    public static OnBackInvokedCallback asOnBackInvokedCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, androidx.appcompat.app.c callback) {
        // PRIORITY_OVERLAY puts this callback ahead of any registered at PRIORITY_DEFAULT on the
        // same dispatcher.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static int getHourCycle12Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }
}
