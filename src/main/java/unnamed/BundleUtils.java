/*
 * Returns the same bundle reference it receives.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleUtils {
    public static Bundle passThrough(Bundle bundle) {
        return bundle;
    }
}
