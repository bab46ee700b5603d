/*
 * Answers questions about the device for the app's layout and feature choices: whether it is a TV,
 * remote-driven box or tablet, whether Google Play components are present, and which identifiers
 * and names it reports. Each method is static and reads system services, build fields or network
 * interfaces on demand, keeping no state. The form-factor checks build on each other, with isTv
 * underlying the TV aliases and isTvBox, and shouldUseLandscape combining isTvBox with isTablet.
 */
package solvotor.pro.essenciais.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts: TV or tablet form factor, the ANDROID_ID, the hardware address and names.
 */
public class DeviceUtils {

    /** A television: UI mode TV or the leanback feature. */
    public static boolean isTv(Context context) {
        // The service may be null, in which case only the package-manager features below decide.
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) || pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
    }

    public static boolean isTvDevice(Context context) {
        return isTv(context);
    }

    public static boolean isTelevision(Context context) {
        return isTv(context);
    }

    /** A TV, or a box without a touch screen driven by a remote. */
    public static boolean isTvBox(Context context) {
        // A device without a touch-screen feature counts as a box even if it reports no TV mode.
        return isTv(context) || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    public static boolean isTablet(Context context) {
        // Uses the smallest width, so rotation doesn't matter: 600 dp or more is a tablet, 599 dp
        // is not.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean shouldUseLandscape(Context context) {
        return isTvBox(context) || isTablet(context);
    }

    /**
     * A device without Google Play (Amazon devices, or Play Store / Play services missing), where
     * Google ads can't run.
     */
    public static boolean isRestrictedDevice(Context context) {
        // A case-sensitive substring test on both the manufacturer and the brand field.
        if (Build.MANUFACTURER.contains("Amazon") || Build.BRAND.contains("Amazon")) return true;
        try {
            // Either lookup throws NameNotFoundException when that package is absent, so both must
            // be installed to return false.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The hardware address of eth0 or wlan0 as AA:BB:..., or null when none can be read. */
    public static String getMacAddress(Context context) {
        try {
            for (String name : new String[]{"eth0", "wlan0"}) {
                // The outer loop sets priority, so eth0 wins over wlan0 when both have an address.
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!nif.getName().equalsIgnoreCase(name)) continue;
                    byte[] mac = nif.getHardwareAddress();
                    if (mac == null || mac.length == 0) continue;
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        if (sb.length() > 0) sb.append(':');
                        // Formatting a byte as %02X prints it unsigned, so the byte -1 becomes FF
                        // and 10 becomes 0A.
                        sb.append(String.format("%02X", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String getDeviceName(Context context) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model == null) return manufacturer;
        // A model that already starts with the maker's name is returned alone, ignoring case;
        // otherwise maker "Maker" and model "X1" give "Maker X1".
        if (manufacturer == null || model.toLowerCase().startsWith(manufacturer.toLowerCase())) return model;
        return manufacturer + " " + model;
    }

    public static String getApplicationName(Context context) {
        try {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            // Any failure while loading the label yields null rather than an exception.
            return null;
        }
    }
}
