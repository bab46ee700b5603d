/*
 * Static wrappers that each make a single Android call: making a bitmap in a chosen color space
 * and setting a view's focusability or autofill importance. One more method casts its argument to
 * Path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

import java.nio.file.Path;

public abstract class ViewUtils {
    public static Bitmap createBitmapWithColorSpace(int width, int height, Bitmap.Config config, ColorSpace colorSpace) {
        // The DisplayMetrics argument is always null and hasAlpha is always true. Only size,
        // config and color space vary.
        return Bitmap.createBitmap(null, width, height, config, true, colorSpace);
    }

    public static void setFocusableFlag(int focusable, View view) {
        view.setFocusable(focusable);
    }

    public static void setImportantForAutofillYes(AndroidComposeView view) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        view.setImportantForAutofill(1);
    }

    public static void requirePath(Object value) {
        // Fails with a ClassCastException unless the value is a Path
        Path path = (Path) value;
    }
}
