/*
 * Static entry points that show the text toolbar menu for a rectangle, with copy, paste, cut and
 * select-all callbacks, and in some cases an autofill callback. The WithDefaults versions follow
 * the Kotlin default-argument pattern. They reject a non-null handler and null out callbacks by
 * mask bit before calling the toolbar's showMenu.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.TextToolbar;

import kotlin.jvm.functions.Function0;

/**
 * Static bridges to TextToolbar.showMenu, including the default-argument variants.
 */
public abstract class TextToolbarHelper {

    public static void showMenu(TextToolbar toolbar, Rect rect, Function0 onCopyRequested, Function0 onPasteRequested, Function0 onCutRequested, Function0 onSelectAllRequested, Function0 onAutofillRequested) {
        // Uses the showMenu overload that takes four callbacks.
        toolbar.showMenu(rect, onCopyRequested, onPasteRequested, onCutRequested, onSelectAllRequested);
    }

    public static void showMenuCompat(TextToolbar toolbar, Rect rect, Function0 onCopyRequested, Function0 onPasteRequested, Function0 onCutRequested, Function0 onSelectAllRequested, Function0 onAutofillRequested) {
        // Delegates to showMenu with the same arguments, so the two behave the same way.
        showMenu(toolbar, rect, onCopyRequested, onPasteRequested, onCutRequested, onSelectAllRequested, onAutofillRequested);
    }

    // Bits 2, 4, 8 and 16 of mask replace the matching callback with null.
    public static void showMenuWithDefaults(TextToolbar toolbar, Rect rect, Function0 onCopyRequested, Function0 onPasteRequested, Function0 onCutRequested, Function0 onSelectAllRequested, int mask, Object handler) {
        // This check comes before any mask bit, so a non-null handler throws even when mask is 0.
        if (handler != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMenu");
        // For example, mask 6 sets bits 2 and 4, so copy and paste become null while cut and
        // select-all pass through. Bit 1 is never tested.
        if ((mask & 2) != 0) onCopyRequested = null;
        if ((mask & 4) != 0) onPasteRequested = null;
        if ((mask & 8) != 0) onCutRequested = null;
        if ((mask & 16) != 0) onSelectAllRequested = null;
        // Any callback cleared here reaches the toolbar as null.
        toolbar.showMenu(rect, onCopyRequested, onPasteRequested, onCutRequested, onSelectAllRequested);
    }

    /** Variant with the autofill callback; bit 32 of mask clears it. */
    public static void showMenuWithDefaults(TextToolbar toolbar, Rect rect, Function0 onCopyRequested, Function0 onPasteRequested, Function0 onCutRequested, Function0 onSelectAllRequested, Function0 onAutofillRequested, int mask, Object handler) {
        if (handler != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMenu");
        if ((mask & 2) != 0) onCopyRequested = null;
        if ((mask & 4) != 0) onPasteRequested = null;
        if ((mask & 8) != 0) onCutRequested = null;
        if ((mask & 16) != 0) onSelectAllRequested = null;
        // With mask 40, bits 8 and 32 clear cut and autofill, while copy, paste and select-all
        // keep their values.
        if ((mask & 32) != 0) onAutofillRequested = null;
        // Uses the showMenu overload that also takes the autofill callback.
        toolbar.showMenu(rect, onCopyRequested, onPasteRequested, onCutRequested, onSelectAllRequested, onAutofillRequested);
    }
}
