/*
 * Default bodies for ViewRootForTest hooks. Every method ignores its arguments and does nothing,
 * and dispatchIndirectPointerEvent returns false for any event.
 */
package unnamed;

import androidx.compose.ui.input.indirect.IndirectPointerEvent;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.ViewRootForTest;

public abstract class ViewRootTestUtils {

    public static void clearState(ViewRootForTest viewRootForTest) {
    }

    public static boolean dispatchIndirectPointerEvent(ViewRootForTest viewRootForTest, IndirectPointerEvent indirectPointerEvent) {
        return false;
    }

    public static void setFocusEnabled(ViewRootForTest viewRootForTest, boolean z) {
    }

    public static void setFrameTime(ViewRootForTest viewRootForTest, long j) {
    }

    public static void setUncaughtExceptionHandler(ViewRootForTest viewRootForTest, RootForTest.UncaughtExceptionHandler uncaughtExceptionHandler) {
    }
}
