/*
 * Wraps two preference stores: a plain SharedPreferences file for flags, links, dates and
 * notifications, and an encrypted store from SecurityManager for credentials, the server address,
 * trial status and expiry. The encrypted store and its editor are created lazily on first use, and
 * that first load runs migrateTrialStatus. getUsername, getPassword, getAdultPassword and
 * getTrialStatus fall back to an older copy in the plain store when the secure value is empty,
 * move it into the secure store and remove the plain copy. Many short methods at the end only
 * forward to others under the names different callers use.
 */
package solvotor.pro.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.onesignal.OneSignal;

import solvotor.pro.R;
import solvotor.pro.callback.Callback;
import solvotor.pro.item.ItemLoginServer;
import solvotor.pro.item.ItemLoginUser;
import solvotor.pro.utils.encrypter.EncryptData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;


public class SPHelper {

    
    /**
     * Null until getSecureEditor first runs. After that, one editor is shared by every secure
     * write of this instance, so puts left pending by a failed call go out with the next apply.
     */
    public SharedPreferences.Editor securePrefsEditor;

    /**
     * Application context taken from the one passed in; used for string resources, EncryptData and
     * the encrypted store.
     */
    public final Context appContext;

    /**
     * Null until getSecurePrefs first runs.
     */
    public SharedPreferences securePrefs;

    public final SharedPreferences prefs;

    /**
     * One Editor per SPHelper instance. Almost every plain-store setter writes through it and
     * calls apply itself.
     */
    public final SharedPreferences.Editor prefsEditor;

    /** The same plain store and editor under the names other callers use. */
    public final SharedPreferences sharedPreferences;
    /**
     * Same object as prefsEditor, so puts made through either one are committed by an apply on the
     * other.
     */
    public final SharedPreferences.Editor editor;

    public SPHelper(Context context) {
        this.appContext = context.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE. Every instance opens the same named file, so separate
        // SPHelper objects see each other's applied values.
        this.prefs = context.getSharedPreferences("solvotor.pro_sp_gwtmplayer", 0);
        this.prefsEditor = prefs.edit();
        this.sharedPreferences = prefs;
        this.editor = prefsEditor;
    }

    /**
     * -1 means no channel id has been stored.
     */
    public final long getSeriesChannelId() {
        return this.prefs.getLong("series_channel_id", -1);
    }

    /**
     * The port key depends on the protocol. When it equals the R.string.server_protocol default,
     * "port" is used; otherwise "https_port" is used. No trailing slash is added, unlike
     * buildUrlFor. After clearSession the protocol is stored as "", which differs from the
     * default, so the result is "://:".
     */
    public final String getServerBaseUrl() {
        String protocol = this.getSecurePrefs().getString("server_protocol", this.appContext.getString(R.string.server_protocol));
        String url = this.getSecurePrefs().getString("url_data", "");
        String port = protocol.equals(this.appContext.getString(R.string.server_protocol))
                ? this.getSecurePrefs().getString("port", "")
                : this.getSecurePrefs().getString("https_port", "");

        return protocol + "://" + url + ":" + port;
    }

    /**
     * The secure "trial_status_str" wins. Otherwise a string "is_trial" from the plain store is
     * moved into the secure store and returned. saveServiceFlags writes "is_trial" as a boolean;
     * getString then throws ClassCastException, which is swallowed, and "" is returned.
     */
    public final String getTrialStatus() {
        // Despite its name, this local is the plain-store editor, used to remove the migrated
        // legacy key.
        SharedPreferences.Editor prefs = this.prefsEditor;
        SharedPreferences securePrefs = this.getSecurePrefs();

        String value = securePrefs.getString("trial_status_str", "");

        if (value != null && !value.isEmpty()) {
            return value;
        }

        try {
            String legacy = this.prefs.getString("is_trial", "");
            if (legacy != null && !legacy.isEmpty()) {
                this.getSecureEditor().putString("trial_status_str", legacy);
                this.getSecureEditor().apply();

                prefs.remove("is_trial");
                prefs.apply();
                return legacy;
            }
        } catch (Exception ignored) {

        }

        return "";
    }

    /**
     * Returns "" rather than null when nothing is stored.
     */
    public final String getCreatedAt() {
        String created = this.getSecurePrefs().getString("created_at", "");
        return created != null ? created : "";
    }

    /**
     * Yields "0" both when the key is missing and when reading the encrypted store throws.
     */
    public final String getUserId() {
        String userId = "0";

        try {
            userId = this.getSecurePrefs().getString("user_id", "0");
        } catch (Exception e) {

        }

        return userId;
    }

    /**
     * Returns the secure username. When that is empty, decrypts the plain-store "username" through
     * EncryptData, copies it into the secure store and removes the plain copy, so the migration
     * happens once.
     */
    public final String getUsername() {
        SharedPreferences.Editor prefs = this.prefsEditor;
        SharedPreferences securePrefs = this.getSecurePrefs();

        String username = securePrefs.getString("username", "");
        if (username == null) username = "";

        if (username.isEmpty()) {
            try {
                EncryptData encryptData = new EncryptData(this.appContext);

                String encrypted = this.prefs.getString("username", "");

                String decrypted = encryptData.decrypt(encrypted);

                // A decrypted literal "null" is treated as no value, the same as an empty result.
                if (decrypted != null && !decrypted.isEmpty() && !decrypted.equals("null")) {
                    try {
                        this.getSecureEditor().putString("username", decrypted);
                        this.getSecureEditor().apply();

                        prefs.remove("username");
                        prefs.apply();
                        return decrypted;
                    } catch (Exception e) {
                        return decrypted;
                    }
                }
            } catch (Exception ignored) {

            }
        }

        return username;
    }

    public final String getAppLinkTv() {
        return this.prefs.getString("app_linktv", "");
    }

    public final boolean isConfigSynced() {
        return this.prefs.getBoolean("is_config_synced", false);
    }

    public final boolean isLogged() {
        return this.prefs.getBoolean("islogged", false);
    }

    /**
     * Returns a boxed Boolean, which autoboxing always fills from the primitive read.
     */
    public final Boolean isOven() {
        return this.prefs.getBoolean("is_oven", false);
    }

    /**
     * Stores key_YEAR_WEEK from the current Calendar, so key "promo" in week W of year Y becomes
     * "promo_Y_W". wasShownThisWeek rebuilds the same key. Old week keys are never removed here.
     */
    public final void markShownThisWeek(String key) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        String weekKey = key + "_" + cal.get(java.util.Calendar.YEAR) + "_" + cal.get(java.util.Calendar.WEEK_OF_YEAR);
        this.prefsEditor.putBoolean(weekKey, true);
        this.prefsEditor.apply();
    }

    /**
     * Key is key_yyyy-MM-dd for the current day, matching wasShownToday; each new day gives a
     * fresh, unset key.
     */
    public final void markShownToday(String key) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Calendar.getInstance().getTime());
        String todayKey = key + "_" + today;
        this.prefsEditor.putBoolean(todayKey, true);
        this.prefsEditor.apply();
    }

    
    /**
     * Runs from getSecurePrefs on the first load of the encrypted store. It does nothing if the
     * secure "trial_status_str" is already set. Otherwise it takes the plain "trial_status_str",
     * then the legacy "is_trial", reading either one as a string or as a boolean. It copies the
     * result to the secure store and removes both plain keys. A boolean false migrates as the
     * string "false", since that is non-empty. Every failure is swallowed, so the secure store
     * still opens.
     */
    public final void migrateTrialStatus() {
        try {
            SharedPreferences.Editor prefs = this.prefsEditor;
            SharedPreferences securePrefs = this.getSecurePrefs();

            String securePref = securePrefs.getString("trial_status_str", "");

            if (securePref != null && !securePref.isEmpty()) return;

            String unencValue;

            try {
                unencValue = this.prefs.getString("trial_status_str", "");
            } catch (ClassCastException e) {
                // The key may hold a boolean; getString throws ClassCastException for it, so the
                // value is read as a boolean and turned into "true" or "false".
                unencValue = String.valueOf(this.prefs.getBoolean("trial_status_str", false));
            }

            String migratedVal = unencValue;
            String oldKey = "is_trial";

            if (migratedVal == null || migratedVal.isEmpty()) {
                try {
                    migratedVal = this.prefs.getString(oldKey, "");
                } catch (ClassCastException e) {
                    migratedVal = String.valueOf(this.prefs.getBoolean(oldKey, false));
                    // Rewrites the legacy key as a string. The key is removed anyway a few lines
                    // below once migration succeeds.
                    prefs.putString(oldKey, migratedVal).apply();
                }
            }

            // Nothing to migrate, so the plain keys are left in place.
            if (migratedVal == null || migratedVal.isEmpty()) return;

            this.getSecureEditor().putString("trial_status_str", migratedVal);
            this.getSecureEditor().apply();

            prefs.remove("trial_status_str");
            prefs.remove(oldKey);
            prefs.apply();
        } catch (Exception e) {

        }

    }

    /**
     * Ends the session. It unlinks the OneSignal user, resets the plain login flags and date
     * strings, and overwrites the secure credentials and server fields with empty values instead
     * of removing them. It also empties the in-memory Callback lists. trial_status_str,
     * created_at, adult_password and any_name are left untouched.
     */
    public final void clearSession() {
        // 1. Desvincula o usuário do OneSignal
        com.onesignal.OneSignal.logout();

        // 2. Limpa variáveis não sensíveis
        prefsEditor.putString("login_type", "none");
        prefsEditor.putBoolean("autologin", false);
        prefsEditor.putBoolean("islogged", false);
        prefsEditor.putString("date_tv", "");
        prefsEditor.putString("date_movies", "");
        prefsEditor.putString("date_series", "");
        prefsEditor.apply();

        // Blank values count as missing in getUsername and getPassword. The next read therefore
        // falls back to a plain-store copy if one is still present.
        this.getSecureEditor().putString("username", "");
        this.getSecureEditor().putString("password", "");
        this.getSecureEditor().putString("message", "");
        this.getSecureEditor().putString("status", "");
        this.getSecureEditor().putString("exp_date", "");
        this.getSecureEditor().putString("active_cons", "");
        this.getSecureEditor().putString("max_connections", "");
        // Reset to true, which is also the default isXui reads.
        this.getSecureEditor().putBoolean("is_xui", true);
        this.getSecureEditor().putString("url_data", "");
        this.getSecureEditor().putString("port", "");
        this.getSecureEditor().putString("https_port", "");
        this.getSecureEditor().putString("server_protocol", "");
        // "0" matches the default getUserId returns when nothing is stored.
        this.getSecureEditor().putString("user_id", "0");
        this.getSecureEditor().apply();

        // The isEmpty checks only skip the clear; an empty list stays as it is either way.
        if (!Callback.historyItems.isEmpty()) Callback.historyItems.clear();
        if (!Callback.bannerItems.isEmpty()) Callback.bannerItems.clear();
        if (!Callback.primaryItems.isEmpty()) Callback.primaryItems.clear();
        if (!Callback.filterItems.isEmpty()) Callback.filterItems.clear();
    }

    /**
     * Maps each argument to its plain-store key in one apply. test becomes "link_teste" (read by
     * gettestetv), share becomes "link_compartilhar", support becomes "link_suporte" and deqrcode
     * becomes "link_deqrcode" (read by getOnlineExpiredLink).
     */
    public final void saveAppInfo(String appName, String qrcode, String deqrcode, String support, String test, String share, String telegram, String whatsapp, String email, String author, String contact, String website, String description, String developedBy, String appLinktv) {
        this.prefsEditor.putString("app_zap", whatsapp);
        this.prefsEditor.putString("app_telegram", telegram);
        this.prefsEditor.putString("app_email", email);
        this.prefsEditor.putString("app_name", appName);

        this.prefsEditor.putString("link_suporte", support);
        this.prefsEditor.putString("link_teste", test);
        this.prefsEditor.putString("link_compartilhar", share);

        this.prefsEditor.putString("link_qrcode", qrcode);
        this.prefsEditor.putString("link_deqrcode", deqrcode);

        this.prefsEditor.putString("app_author", author);
        this.prefsEditor.putString("app_contact", contact);
        this.prefsEditor.putString("app_website", website);
        this.prefsEditor.putString("app_description", description);
        this.prefsEditor.putString("app_developedBy", developedBy);
        this.prefsEditor.putString("app_linktv", appLinktv);

        this.prefsEditor.apply();
    }

    public final void setAnyName(String user) {
        this.getSecureEditor().putString("any_name", user);
        this.getSecureEditor().apply();
    }

    /**
     * The stored text uses dd-MM-yyyy HH:mm:ss, a different pattern from the yyyy-MM-dd keys of
     * markShownToday.
     */
    public final void saveTimestamp(String key) {
        Calendar c = Calendar.getInstance();
        String date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(c.getTime());

        this.prefsEditor.putString(key, date);
        this.prefsEditor.apply();
    }

    /**
     * Writes "" instead of removing the key, so getStringValue cannot tell a cleared value from
     * one never set.
     */
    public final void clearValue(String key) {
        this.prefsEditor.putString(key, "");
        this.prefsEditor.apply();
    }

    /**
     * The arguments are boxed Booleans; a null one throws NullPointerException when unboxed for
     * putBoolean, before apply runs.
     */
    public final void saveSelectFlags(
            Boolean isXui,
            Boolean isStream,
            Boolean isPlaylist,
            Boolean isDeviceId,
            Boolean isSingle,
            Boolean isActivationCode
    ) {
        this.prefsEditor.putBoolean("select_xui", isXui);
        this.prefsEditor.putBoolean("select_stream", isStream);
        this.prefsEditor.putBoolean("select_playlist", isPlaylist);
        this.prefsEditor.putBoolean("select_device_id", isDeviceId);
        this.prefsEditor.putBoolean("select_single", isSingle);
        this.prefsEditor.putBoolean("select_activation_code", isActivationCode);
        this.prefsEditor.apply();
    }

    /**
     * "is_trial" is stored here as a boolean. getTrialStatus and migrateTrialStatus read that key
     * as a string and handle the boolean form through ClassCastException.
     */
    public final void saveServiceFlags(
            Boolean isXuiDns,
            Boolean isXuiRadio,
            Boolean isStreamDns,
            Boolean isStreamRadio,
            Boolean isLocalStorage,
            Boolean isTrial
    ) {
        this.prefsEditor.putBoolean("is_xui_dns", isXuiDns);
        this.prefsEditor.putBoolean("is_xui_radio", isXuiRadio);
        this.prefsEditor.putBoolean("is_stream_dns", isStreamDns);
        this.prefsEditor.putBoolean("is_stream_radio", isStreamRadio);
        this.prefsEditor.putBoolean("is_local_storage", isLocalStorage);
        this.prefsEditor.putBoolean("is_trial", isTrial);
        this.prefsEditor.apply();
    }

    public final void saveUiFlags(
            Boolean isRtl,
            Boolean isMaintenance,
            Boolean isScreenshot,
            Boolean isApk,
            Boolean isVpn
    ) {
        this.prefsEditor.putBoolean("is_rtl", isRtl);
        this.prefsEditor.putBoolean("is_maintenance", isMaintenance);
        this.prefsEditor.putBoolean("is_screenshot", isScreenshot);
        this.prefsEditor.putBoolean("is_apk", isApk);
        this.prefsEditor.putBoolean("is_vpn", isVpn);
        this.prefsEditor.apply();
    }

    /**
     * Stored under "live_format"; setLoginMode and setOutputFormat forward here.
     */
    public final void setLiveFormat(int format) {
        this.prefsEditor.putInt("live_format", format);
        this.prefsEditor.apply();
    }

    /**
     * Writes the user and server fields into the secure store with a single apply, then links the
     * username to OneSignal. Any exception is swallowed. Puts made before a failure stay pending
     * on the shared secure editor and go out with its next apply.
     */
    public final void saveLogin(ItemLoginUser user, ItemLoginServer server) {
        try {
            this.getSecureEditor().putString("username", user.getUsername());
            this.getSecureEditor().putString("password", user.getPassword());
            this.getSecureEditor().putString("message", user.getMessage());
            this.getSecureEditor().putString("status", user.getStatus());
            this.getSecureEditor().putString("exp_date", user.getExpDate());
            this.getSecureEditor().putString("active_cons", user.getActiveCons());
            this.getSecureEditor().putString("max_connections", user.getMaxConnections());
            // Trial status and creation time come from the user item, overwriting any value
            // migrateTrialStatus moved in.
            this.getSecureEditor().putString("trial_status_str", user.getTeste());
            this.getSecureEditor().putString("created_at", user.getTesteCriado());

            this.getSecureEditor().putBoolean("is_xui", server.getXui());
            this.getSecureEditor().putString("url_data", server.getUrl());
            this.getSecureEditor().putString("port", server.getPort());
            this.getSecureEditor().putString("https_port", server.getHttpsPort());
            this.getSecureEditor().putString("server_protocol", server.getServerProtocol());
            this.getSecureEditor().apply();

            // Informa ao OneSignal o usuário logado
            com.onesignal.OneSignal.login(user.getUsername());

        } catch (Exception ignored) {
        }
    }

    public final void setLoginType(String val) {
        this.prefsEditor.putString("login_type", val);
        this.prefsEditor.apply();
    }

    public final void setUserId(String id) {
        this.getSecureEditor().putString("user_id", id);
        getSecureEditor().apply();
    }

    /**
     * Adds one notification to the plain "local_notifications" set, keeping at most the 50 newest
     * entries. The unread counter rises only when no stored entry yet starts with eventType + "_".
     * A prefix match is enough, so eventType "a" also matches entries of type "a_b".
     */
    public final void addLocalNotification(String eventType, String title, String body, String expiryDate) {
        long timestamp = System.currentTimeMillis();
        // Entry format is eventType_<millis>|title|body|expiryDate, the texts encoded (Uri.encode) so
        // that a "|" in one (a channel named "BR | News") is not taken for a separator.
        String newNotification = eventType + "_" + timestamp + "|" + Uri.encode(title) + "|" + Uri.encode(body) + "|" + Uri.encode(expiryDate);

        Set<String> defaultSet = new HashSet<>();
        // The set returned by getStringSet must not be modified, so the update is made on a copy.
        Set<String> existingSet = this.prefs.getStringSet("local_notifications", defaultSet);

        Set<String> updatedSet = new HashSet<>(existingSet);
        boolean alreadyRead = false;
        for (String item : existingSet) {
            if (item.startsWith(eventType + "_")) {
                alreadyRead = true;
                break;
            }
        }

        updatedSet.add(newNotification);

        // With 50 stored entries, adding one gives 51. Sorting newest first and keeping the first
        // 50 drops the oldest entry.
        if (updatedSet.size() > 50) {
            List<String> listFormat = new ArrayList<>(updatedSet);

            
            // Sorts newest first by timestamp. The timestamp is the part before the first "|" with
            // everything up to its last "_" stripped, so "news_12345|t|b|e" gives 12345. An entry
            // whose timestamp does not parse compares as equal.
            listFormat.sort((left, right) -> { try { return Long.compare(Long.parseLong(right.split("\\|")[0].replaceAll(".*_", "")), Long.parseLong(left.split("\\|")[0].replaceAll(".*_", ""))); } catch (Exception e) { return 0; } });

            // A HashSet keeps no order; the order is only needed to choose which entries to keep.
            Set<String> limitedSet = new HashSet<>(listFormat.subList(0, 50));
            updatedSet = limitedSet;
        }

        this.prefsEditor.putStringSet("local_notifications", updatedSet);
        this.prefsEditor.apply();

        // Once set, the flag stays set for this call, so a second entry of the same type does not
        // raise the counter.
        if (!alreadyRead) {
            int currentUnread = this.prefs.getInt("unread_notifications_count", 0);
            this.prefsEditor.putInt("unread_notifications_count", Math.max(0, currentUnread + 1));
            this.prefsEditor.apply();
        }
    }

    public final String buildUrlFor(String contentType) {
        String protocol = this.getSecurePrefs().getString("server_protocol", this.appContext.getString(R.string.server_protocol));
        String host = this.getSecurePrefs().getString("url_data", "");
        String port;
        if (protocol.equals(this.appContext.getString(R.string.server_protocol))) {
            port = this.getSecurePrefs().getString("port", "");
        } else {
            port = this.getSecurePrefs().getString("https_port", "");
        }

        String baseUrl = protocol + "://" + host + ":" + port + "/";

        return baseUrl + contentType;
    }

    public final void saveServerUrl(String urlData) {
        try {
            Uri uri = Uri.parse(urlData);
            String protocol = uri.getScheme();
            String host = uri.getHost();
            int port = uri.getPort();

            if (protocol == null) {
                protocol = "http";
            }

            this.getSecureEditor().putString("server_protocol", protocol);

            this.getSecureEditor().putString("url_data", host != null ? host : "");
            if (protocol.equalsIgnoreCase("https")) {
                if (port == -1) {
                    port = 443;
                }
                this.getSecureEditor().putString("https_port", String.valueOf(port));
                this.getSecureEditor().putString("port", "");
            } else {
                if (port == -1) {
                    port = 80;
                }
                this.getSecureEditor().putString("port", String.valueOf(port));
                this.getSecureEditor().putString("https_port", "");
            }
            this.getSecureEditor().apply();
        } catch (Exception e) {

        }
    }

    /**
     * Same fallback as getUsername: an empty secure "adult_password" is filled from the decrypted
     * plain-store copy, and the plain copy is then removed.
     */
    public final String getAdultPassword() {
        SharedPreferences.Editor prefs = this.prefsEditor;

        String password = this.getSecurePrefs().getString("adult_password", "");

        if (password.isEmpty()) {
            try {
                EncryptData encryptData = new EncryptData(this.appContext);
                String encrypted = this.prefs.getString("adult_password", "");
                String decrypted = encryptData.decrypt(encrypted);

                if (decrypted != null && !decrypted.isEmpty() && !decrypted.equals("null")) {
                    try {
                        this.getSecureEditor().putString("adult_password", decrypted);
                        this.getSecureEditor().apply();

                        prefs.remove("adult_password");
                        prefs.apply();
                        return decrypted;
                    } catch (Exception e) {
                        return decrypted;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return password;
    }

    /**
     * Reads the key written by markShownThisWeek for the current year and week; false when it was
     * not marked.
     */
    public final boolean wasShownThisWeek(String key) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        String weekKey = key + "_" + cal.get(java.util.Calendar.YEAR) + "_" + cal.get(java.util.Calendar.WEEK_OF_YEAR);
        return this.prefs.getBoolean(weekKey, false);
    }

    public final String getAgentName() {
        return this.prefs.getString("agent_name", "");
    }

    /**
     * Reads the key written by markShownToday for the current day.
     */
    public final boolean wasShownToday(String key) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Calendar.getInstance().getTime());
        String todayKey = key + "_" + today;
        return this.prefs.getBoolean(todayKey, false);
    }

    public final String getShareLink() {
        return this.prefs.getString("link_compartilhar", "");
    }

    public final String getAppName() {
        return this.prefs.getString("app_name", "");
    }

    public final String getSupportLink() {
        return this.prefs.getString("link_suporte", "");
    }

    public final String getAppZap() {
        return this.prefs.getString("app_zap", "");
    }

    /**
     * Returns "" for both a missing key and one blanked by clearValue.
     */
    public final String getStringValue(String key) {
        return this.prefs.getString(key, "");
    }

    /**
     * Returns 9999 when there is no expiry ("0", "null", "unlimited", blank) or the date does not
     * parse. Returns 0 when the date is at or before now. Otherwise returns whole days left,
     * rounded down, so 1.5 days left gives 1.
     */
    public final long getDaysRemaining() {
        long daysRemaining = 9999L;

        try {
            String expDate = this.getExpDate();
            if (!expDate.equals("0") && !expDate.equals("null") && !expDate.equalsIgnoreCase("unlimited") && !expDate.trim().isEmpty()) {
                long unixDate = Long.parseLong(expDate);
                // A value of up to 10 digits is taken as seconds and scaled to milliseconds;
                // longer values are taken as milliseconds already.
                if (expDate.length() <= 10) {
                    unixDate *= 1000L;
                }

                long diff = unixDate - System.currentTimeMillis();

                if (diff <= 0L) {
                    daysRemaining = 0L;
                } else {
                    daysRemaining = TimeUnit.MILLISECONDS.toDays(diff);
                }
            }
        } catch (Exception ignored) {

        }

        return daysRemaining;
    }

    /**
     * Synchronized so concurrent first calls create a single editor. The call to getSecurePrefs
     * may trigger the first-load migration.
     */
    public final synchronized SharedPreferences.Editor getSecureEditor() {
        if (this.securePrefsEditor == null) {
            this.securePrefsEditor = this.getSecurePrefs().edit();
        }

        return this.securePrefsEditor;
    }

    /**
     * Loads the encrypted store once and keeps it for this instance. The first load also runs
     * migrateTrialStatus.
     */
    public final synchronized SharedPreferences getSecurePrefs() {
        if (this.securePrefs == null) {
            this.securePrefs = solvotor.pro.utils.encrypter.SecurityManager.getEncryptedPreferences(this.appContext);
            // The field is assigned before migration runs. migrateTrialStatus calls getSecurePrefs
            // and getSecureEditor again, and those nested calls return the stored field instead of
            // loading it a second time. The lock is reentrant for the same thread.
            this.migrateTrialStatus();
        }

        return this.securePrefs;
    }

    /**
     * "0" is the no-expiry marker that getDaysRemaining and isExpired both treat as never
     * expiring.
     */
    public final String getExpDate() {
        String exp = this.getSecurePrefs().getString("exp_date", "0");
        return exp != null ? exp : "0";
    }

    public final long getFavoritesChannelId() {
        return this.prefs.getLong("favorites_channel_id", -1);
    }

    public final boolean isTimeFormat() {
        return this.prefs.getBoolean("time_format", true);
    }

    public final boolean isUiCast() {
        return this.prefs.getBoolean("ui_cast", true);
    }

    public final boolean isDownload() {
        return this.prefs.getBoolean("is_download", false);
    }

    /**
     * Uses the same parsing as getDaysRemaining. It is false for no expiry or an unparsable date,
     * and true once the expiry time is at or before now; that is also when getDaysRemaining
     * returns 0.
     */
    public final boolean isExpired() {
        try {
            String expDate = this.getExpDate();

            if (expDate.equals("0") || expDate.equals("null") || expDate.equalsIgnoreCase("unlimited") || expDate.trim().isEmpty()) {
                return false;
            }

            long unixDate = Long.parseLong(expDate);
            if (expDate.length() <= 10) {
                unixDate *= 1000L;
            }

            return unixDate <= System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only login type "one_ui" reads the XUI radio flag; every other type, "none" included, reads
     * the stream radio flag. Both flags default to false.
     */
    public final Boolean isRadioEnabled() {
        String loginType = this.getLoginType();

        return loginType.equals("one_ui") ? this.prefs.getBoolean("is_xui_radio", false) : this.prefs.getBoolean("is_stream_radio", false);
    }

    /**
     * Unlike getBoolean, a missing key reads as true. A value stored as a string is parsed with
     * Boolean.parseBoolean, which is true only for "true" in any case, and is rewritten as a
     * boolean so later reads take the first branch.
     */
    public final Boolean getBooleanFlag(String key) {
        SharedPreferences prefs = this.prefs;
        SharedPreferences.Editor prefsEditor = this.prefsEditor;

        try {
            return prefs.getBoolean(key, true);
        } catch (ClassCastException e) {
            try {
                String val = prefs.getString(key, this.appContext.getString(R.string.true_name));
                boolean bool = Boolean.parseBoolean(val);

                prefsEditor.putBoolean(key, bool);
                prefsEditor.apply();

                return bool;
            } catch (Exception e1) {
                // If the string read also fails, the key is overwritten with true.
                prefsEditor.putBoolean(key, true);
                prefsEditor.apply();

                return true;
            }
        }
    }

    public final String getStatus() {
        String status = this.getSecurePrefs().getString("status", "");
        return status != null ? status : "";
    }

    public final int getTheme() {
        return this.prefs.getInt("is_theme", 0);
    }

    public final boolean isWelcomeShown() {
        return this.prefs.getBoolean("is_welcome_sdui", false);
    }

    /**
     * Defaults to true, the same value clearSession writes.
     */
    public final Boolean isXui() {
        return this.getSecurePrefs().getBoolean("is_xui", true);
    }

    /**
     * "none" is both the default and the value clearSession stores.
     */
    public final String getLoginType() {
        String loginType = this.prefs.getString("login_type", "none");
        return loginType != null ? loginType : "none";
    }

    public final long getMoviesChannelId() {
        return this.prefs.getLong("movies_channel_id", -1);
    }

    /**
     * Same fallback as getUsername: an empty secure "password" is filled from the decrypted
     * plain-store copy, and that copy is then removed.
     */
    public final String getPassword() {
        SharedPreferences.Editor prefs = this.prefsEditor;
        SharedPreferences securePrefs = this.getSecurePrefs();

        String password = securePrefs.getString("password", "");
        if (password == null) password = "";

        if (password.isEmpty()) {
            try {
                EncryptData encryptData = new EncryptData(this.appContext);

                String encrypted = this.prefs.getString("password", "");

                String decrypted = encryptData.decrypt(encrypted);

                if (decrypted != null && !decrypted.isEmpty() && !decrypted.equals("null")) {
                    try {
                        this.getSecureEditor().putString("password", decrypted);
                        this.getSecureEditor().apply();

                        prefs.remove("password");
                        prefs.apply();
                        return decrypted;
                    } catch (Exception ignored) {
                        return decrypted;
                    }
                }
            } catch (Exception ignored) {

            }
        }

        return password;
    }

    // Members the callers use under other names.
    public final SharedPreferences getPreferences() { return this.prefs; }
    public final SharedPreferences.Editor getPrefsEditor() { return this.prefsEditor; }
    /**
     * This and the next three aliases return buildUrlFor(path), so the result carries a "/" before
     * path.
     */
    public final String getServerUrl(String path) { return buildUrlFor(path); }
    public final String getBaseUrl(String path) { return buildUrlFor(path); }
    public final String getAPI(String path) { return buildUrlFor(path); }
    public final String buildUrlFor1(String path) { return buildUrlFor(path); }
    /**
     * Forwards to getServerBaseUrl, so the result has no trailing slash.
     */
    public final String getServerURLSub() { return getServerBaseUrl(); }

    /** The stored server URL, or "" when no server is stored. */
    public final String getDns() {
        // After clearSession url_data is "", so this returns "" instead of a URL like "://:".
        return this.getSecurePrefs().getString("url_data", "").isEmpty() ? "" : getServerBaseUrl();
    }

    public final String getServerUrl() { return getDns(); }
    public final void setLoginDetails(ItemLoginUser user, ItemLoginServer server) { saveLogin(user, server); }
    public final void setUiMode(String loginType) { setLoginType(loginType); }
    public final String getUserName() { return getUsername(); }
    /**
     * Reads the secure "any_name" that setAnyName, setUser and setDisplayName write.
     */
    public final String getName() { return this.getSecurePrefs().getString("any_name", ""); }
    public final void setUser(String name) { setAnyName(name); }
    public final void setDisplayName(String name) { setAnyName(name); }
    public final String getPin() { return getAdultPassword(); }
    public final String getParentalPin() { return getAdultPassword(); }
    public final String getAppSuporte() { return getSupportLink(); }
    /**
     * Reads the "link_teste" value that saveAppInfo stores from its test argument.
     */
    public final String gettestetv() { return this.prefs.getString("link_teste", ""); }
    public final String getCurrent(String key) { return getStringValue(key); }
    public final void saveDate(String key) { saveTimestamp(key); }
    public final void saveLoadDate(String key) { saveTimestamp(key); }
    /**
     * This and the next two methods write "" through clearValue rather than removing the key.
     */
    public final void removeDate(String key) { clearValue(key); }
    public final void clearLoadDate(String key) { clearValue(key); }
    public final void clearTimestamp(String key) { clearValue(key); }
    public final boolean getTimeFormat() { return isTimeFormat(); }
    public final boolean is24Format() { return isTimeFormat(); }
    public final boolean isCastEnabled() { return isUiCast(); }
    public final boolean isDownloadEnabled() { return isDownload(); }
    /**
     * Defaults to true when the key was never stored.
     */
    public final boolean isUiPlayerEnabled() { return this.prefs.getBoolean("ui_player", true); }
    /**
     * Defaults to false, unlike getBooleanFlag, which defaults to true for the same key.
     */
    public final boolean getBoolean(String key) { return this.prefs.getBoolean(key, false); }

    /** Whether stream URLs leave out the type segment (server/user/pass/id). */
    public final boolean isShortStreamUrl() { return this.prefs.getBoolean("is_short_url", false); }
    public final Boolean isSkipPlatformPath() { return isShortStreamUrl(); }

    /** "1" when a notification is shown after signing in. */
    public final String getNotification() { return this.prefs.getString("notification", "1"); }
    public final String getNotificationFlag() { return getNotification(); }

    /** Live stream output format (0 none, 1 ts, 2 m3u8), as the activation-code sign-in names it. */
    public final void setLoginMode(int mode) { setLiveFormat(mode); }
    /** 0 = no server message, 1 = a message, 2 = a failure message (the web sign-in). */
    public final void setAccountStatus(int mode) { this.prefsEditor.putInt("login_mode", mode).apply(); }

    /**
     * True until setFirstOpen(false) is stored.
     */
    public final boolean isFirstOpen() { return this.prefs.getBoolean("first_open", true); }
    public final void setFirstOpen(boolean first) { this.prefsEditor.putBoolean("first_open", first).apply(); }
    /**
     * With no stored value, the current time is returned, so a never-set access time looks like
     * access just now.
     */
    public final long getLastAccessTime() { return this.prefs.getLong("last_access_time", System.currentTimeMillis()); }
    public final void setLastAccessTime(long time) { this.prefsEditor.putLong("last_access_time", time).apply(); }
    public final void setAutoplayEpg(boolean on) { this.prefsEditor.putBoolean("is_autoplay_epg", on).apply(); }
    public final void setSplashAudio(boolean on) { this.prefsEditor.putBoolean("splash_audio", on).apply(); }
    public final void salvarMovieLimit(int limit) { this.prefsEditor.putInt("movie_limit", limit).apply(); }
    public final void salvarLiveLimit(int limit) { this.prefsEditor.putInt("live_limit", limit).apply(); }
    public final void setDownloadWifiOnly(boolean on) { this.prefsEditor.putBoolean("download_wifi_only", on).apply(); }
    public final void setDownloadMobileData(boolean on) { this.prefsEditor.putBoolean("download_mobile_data", on).apply(); }

    // Once-only flags for the launcher's reminder and subscription notifications.
    public final boolean isReminderShown(String key) { return this.prefs.getBoolean(key, false); }
    /**
     * The key is used verbatim with no date suffix, so once set it stays set until something
     * overwrites it.
     */
    public final void setReminderShown(String key) { this.prefsEditor.putBoolean(key, true).apply(); }
    public final boolean isNotificationSent(String key) { return this.prefs.getBoolean(key, false); }
    public final void setNotificationSent(String key) { this.prefsEditor.putBoolean(key, true).apply(); }
    /**
     * Written through the shared plain editor; clearSession resets the same "islogged" key.
     */
    public final void setIsLogged(boolean logged) { this.prefsEditor.putBoolean("islogged", logged).apply(); }
    // --- Members read by the sign-in screens ---
    public final SharedPreferences.Editor getSpEditor() { return this.editor; }

    /** Panel link_deqrcode: the payment / renewal link of the sign-in QR card. */
    public final String getOnlineExpiredLink() { return this.prefs.getString("link_deqrcode", ""); }

    /** Panel is_vpn flag. */
    public final boolean VPN() { return this.prefs.getBoolean("is_vpn", false); }

    /** Live stream output format (0 none, 1 ts, 2 m3u8), as the trial sign-in names it. */
    public final void setOutputFormat(int format) { setLiveFormat(format); }

    /** Label of the signed-in account's kind (the trial sign-in stores "TESTE GRÁTIS"). */
    public final void setAccountType(String type) { this.prefs.edit().putString("account_type", type).apply(); }

    /** Whether local notifications are on ("1"), as the trial sign-in names it. */
    public final String getNotificationStatus() { return getNotification(); }

    /** Set once an add-playlist login stored the panel's access tokens. */
    public static final String xUI_AccessToken_API = "xui_access_token_api";
    /**
     * Applies at once through the shared plain editor, so it also commits any puts already pending
     * on that editor.
     */
    public final void putBoolean(String key, boolean value) { this.prefsEditor.putBoolean(key, value).apply(); }
    /**
     * Unlike getBoolean(String), the caller chooses the default.
     */
    public final boolean getBoolean(String key, boolean def) { return this.prefs.getBoolean(key, def); }
}
