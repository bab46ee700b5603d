/*
 * Posts a prepared multipart body to the player_api.php address built by SPHelper. It turns the
 * epg_listings array of the JSON reply into ItemEpg entries. The listener hears onStart before the
 * request and onEpgLoaded afterwards with "1" or "0" and the collected list.
 */
package solvotor.pro.utils.legacy;

import androidx.appcompat.app.AppCompatActivity;

import solvotor.pro.item.ItemEpg;
import solvotor.pro.utils.ApplicationUtil;
import solvotor.pro.utils.AsyncTaskExecutor;
import solvotor.pro.utils.helper.SPHelper;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * LEGADO — executor assíncrono de EPG.
 */
public class LoadEpg extends AsyncTaskExecutor<String, String, String> {

    public final EpgListener listener;
    public final MultipartBody requestBody;
    public final ArrayList epgItems = new ArrayList<>();
    public final SPHelper prefs;

    public LoadEpg(AppCompatActivity instance,
                   EpgListener listener,
                   MultipartBody body) {
        this.listener = listener;
        this.requestBody = body;
        this.prefs = new SPHelper(instance);
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
    }

    @Override
    public final String getTaskName() {
        try {
            String url = prefs.buildUrlFor("player_api.php");
            String response = ApplicationUtil.postWithAuth(url, requestBody);

            JSONObject root = new JSONObject(response);
            // A reply without epg_listings still counts as success, with an empty list.
            if (root.has("epg_listings")) {
                JSONArray listings = root.getJSONArray("epg_listings");
                // Every listing needs all five keys; one missing key aborts with "0", while
                // entries parsed before it stay in epgItems and still reach the listener.
                for (int i = 0; i < listings.length(); i++) {
                    JSONObject obj = listings.getJSONObject(i);
                    String start          = obj.getString("start");
                    String end            = obj.getString("end");
                    String title          = obj.getString("title");
                    String startTimestamp = obj.getString("start_timestamp");
                    String stopTimestamp  = obj.getString("stop_timestamp");
                    ItemEpg epg = new ItemEpg(start, end, title, startTimestamp, stopTimestamp);
                    epgItems.add(epg);
                }
            }
            return "1";
        } catch (Exception ex) {
            return "0";
        }
    }

    @Override
    public final void onResult(Object objResult) {
        String result = (String) objResult;
        listener.onEpgLoaded(result, epgItems);
    }

}
