/*
 * Fills in the omitted arguments of a recommended-timeout call, following Kotlin's $default
 * convention, and then passes everything on to
 * AccessibilityManager.calculateRecommendedTimeoutMillis.
 */
package unnamed;

import androidx.compose.ui.platform.AccessibilityManager;

public abstract class AccessibilityTimeoutHelper {
    public static long getRecommendedTimeoutMillis$default(AccessibilityManager accessibilityManager, long j, boolean z, boolean z2, boolean z3, int i, Object obj) {
        // A non-null trailing object is always rejected.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: calculateRecommendedTimeoutMillis");
        }
        // Mask bits 2, 4 and 8 each mark one boolean as omitted, and an omitted boolean becomes
        // false. No mask bit is checked for the timeout, so j always passes through as given.
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            z2 = false;
        }
        if ((i & 8) != 0) {
            z3 = false;
        }
        return accessibilityManager.calculateRecommendedTimeoutMillis(j, z, z2, z3);
    }
}
