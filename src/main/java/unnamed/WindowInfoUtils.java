/*
 * Static helpers that ignore their WindowInfo argument. Two return fixed packed longs, and one
 * reads the current global keyboard modifier bits.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerKeyboardModifiers;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.platform.WindowInfoImpl;

public abstract class WindowInfoUtils {
    public static long infiniteSize(WindowInfo info) {
        return 9205357640488583168L;
    }

    public static long minPackedIntPair(WindowInfo info) {
        // Both 32-bit halves hold Integer.MIN_VALUE. The mask stops the low half's sign extension
        // from overwriting the high half, giving 0x8000000080000000.
        long high = (long) Integer.MIN_VALUE;
        return (high << 32) | (high & 0xFFFFFFFFL);
    }

    public static int keyboardModifierFlags(WindowInfo info) {
        // Reads the global state's value on every call, then casts it to PointerKeyboardModifiers
        // to take its int.
        return ((PointerKeyboardModifiers) WindowInfoImpl.Companion.getGlobalKeyboardModifiers$ui().getValue()).a;
    }
}
