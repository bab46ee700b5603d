/*
 * Thin static wrappers around Android platform calls, each returning or applying the platform
 * result unchanged; these APIs exist only on newer Android releases, so callers must check the
 * running version first.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowInsets;

import java.util.List;

public abstract class SdkVersionHelper {
    public static void doNothing() {
    }

    /**
     * Each getExtension method passes its fixed extension id to SdkExtensions.getExtensionVersion.
     */
    public static int getExtension1000000Version() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getExtension30Version() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getExtension31Version() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static RouteDiscoveryPreference.Builder newDiscoveryPreferenceBuilder(List<String> list) {
        // false is the builder's active-scan flag, so discovery is requested without active
        // scanning.
        return new RouteDiscoveryPreference.Builder(list, false);
    }

    public static List<ApplicationExitInfo> getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and max 0 ask for the caller's own package, any process and no
        // limit on the count.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void setAuthenticationValidity(KeyGenParameterSpec.Builder builder, int i, int i2) {
        builder.setUserAuthenticationParameters(i, i2);
    }

    public static boolean isImeVisible(WindowInsets windowInsets) {
        return windowInsets.isVisible(WindowInsets.Type.ime());
    }
}
