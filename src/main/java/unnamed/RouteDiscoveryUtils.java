/*
 * Builds a route discovery preference builder from the given list of preferred route features.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

import java.util.ArrayList;

public abstract class RouteDiscoveryUtils {
    public static RouteDiscoveryPreference.Builder newRouteDiscoveryBuilder(ArrayList types) {
        return new RouteDiscoveryPreference.Builder(types, /* activeScan= */ false);
    }
}
