package solvotor.pro.utils;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * History of the local notifications this app has posted, newest first, kept as a JSON array in
 * the app's preferences under "notification_history".
 */
public class NotificationHistory {

    private static final String KEY = "notification_history";
    private final SharedPreferences prefs;

    public NotificationHistory(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public final void addNotification(String type, String title, String message, String body) {
        try {
            JSONArray old = new JSONArray(prefs.getString(KEY, "[]"));
            JSONArray list = new JSONArray();
            list.put(new JSONObject().put("type", type).put("title", title).put("message", message)
                    .put("body", body).put("time", System.currentTimeMillis()));
            for (int i = 0; i < old.length(); i++) list.put(old.get(i));
            prefs.edit().putString(KEY, list.toString()).apply();
        } catch (JSONException ignored) {
        }
    }
}
