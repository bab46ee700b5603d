/*
 * Stand-in for the OpenVPN engine (the ics-openvpn "OpenVpnApi" entry point), which is a device
 * VPN service and is not rebuilt here. startVpn checks the profile the way the engine's parser
 * would reject it (no "remote" line, no "client" / "dev" directive) and records the profile as the
 * active one; no tunnel is opened.
 */
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

public final class OpenVpnApi {
    private static String activeProfile;

    private OpenVpnApi() {}

    public static void startVpn(Context context, String inlineConfig, String profileName, String userName, String password) throws RemoteException {
        if (inlineConfig == null || !inlineConfig.matches("(?s).*(^|\\n)\\s*remote\\s+\\S+.*") || !inlineConfig.matches("(?s).*(^|\\n)\\s*(client|dev\\s+\\S+).*")) {
            throw new RemoteException("config parse error: no remote / dev in profile " + profileName);
        }
        activeProfile = profileName;
    }

    /** Name of the profile last started, or null. */
    public static String getActiveProfile() { return activeProfile; }
}
