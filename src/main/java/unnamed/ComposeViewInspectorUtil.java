/*
 * Both lookups return null for every inspector root, and the call-prefixed methods only forward to
 * them, so any caller of this class receives null.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewRootForInspector;

public abstract class ComposeViewInspectorUtil {
    public static AbstractComposeView getSubCompositionView(final ViewRootForInspector viewRootForInspector) {
        return null;
    }

    public static View getViewRoot(final ViewRootForInspector viewRootForInspector) {
        return null;
    }

    /**
     * Because these only delegate, changing either lookup also changes what the matching
     * call-prefixed method returns.
     */
    public static AbstractComposeView callGetSubCompositionView(final ViewRootForInspector viewRootForInspector) {
        return getSubCompositionView(viewRootForInspector);
    }

    public static View callGetViewRoot(final ViewRootForInspector viewRootForInspector) {
        return getViewRoot(viewRootForInspector);
    }
}
