/*
 * Static helpers around the Compose clipboard manager; hasText reports whether the clipboard
 * currently holds non-empty text.
 */
package unnamed;

import androidx.compose.ui.platform.ClipEntry;
import androidx.compose.ui.platform.ClipboardManager;

public abstract class ClipboardUtils {
    public static ClipEntry getClipEntry(ClipboardManager manager) {
        return null;
    }

    public static void setClipEntry(ClipboardManager manager, ClipEntry entry) {
    }

    public static android.content.ClipboardManager getNativeClipboard(androidx.compose.ui.platform.ClipboardManager manager) {
        throw new UnsupportedOperationException("This platform does not offer a native Clipboard");
    }

    /**
     * A null text and an empty string both give false.
     */
    public static boolean hasText(ClipboardManager manager) {
        CharSequence text = manager.getText();
        return text != null && text.length() > 0;
    }
}
