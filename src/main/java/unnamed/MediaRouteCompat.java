/*
 * Static wrappers over Android media routing and window-insets calls, each forwarding its
 * arguments to one platform method. They cover building a route discovery preference, looking up
 * and failing routing sessions on a provider service adapter, reading hidden-state insets, and
 * setting or clearing one system-bar appearance bit.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;
import android.media.RoutingSessionInfo;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

import androidx.mediarouter.media.MediaRoute2ProviderServiceAdapter;

import com.google.android.gms.internal.ads.zzfyf;

public abstract class MediaRouteCompat {

    public static RouteDiscoveryPreference.Builder newDiscoveryPreferenceBuilder(zzfyf features) {
        // The features become the preferred route features, and false is passed as the active-scan
        // flag.
        return new RouteDiscoveryPreference.Builder(features, false);
    }

    public static RoutingSessionInfo getRoutingSessionInfo(MediaRoute2ProviderServiceAdapter mediaRoute2ProviderServiceAdapter, String sessionId) {
        return mediaRoute2ProviderServiceAdapter.getSessionInfo(sessionId);
    }

    public static void buildDiscoveryPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }

    public static void getHiddenStateInsets(WindowInsetsAnimationController windowInsetsAnimationController) {
        windowInsetsAnimationController.getHiddenStateInsets();
    }

    public static void setLightSystemBars(WindowInsetsController windowInsetsController) {
        // setSystemBarsAppearance(value, mask) changes only the bits in mask, setting them to
        // their values in value. So this call turns bit 16 on, and clearLightSystemBars turns the
        // same bit off.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void notifyRouteRequestFailed(MediaRoute2ProviderServiceAdapter mediaRoute2ProviderServiceAdapter, long requestId) {
        // Reports the request as failed, always using the fixed reason code 4.
        mediaRoute2ProviderServiceAdapter.notifyRequestFailed(requestId, 4);
    }

    public static void clearLightSystemBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }
}
