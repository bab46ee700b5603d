/*
 * Fetches programme listings from the player_api.php address built by SPHelper, reading an id and
 * has_archive for each one, and keeps only entries whose has_archive is 1. It takes a plain
 * Context and sends no start event. It reports "1" or "0" with the kept ItemEpgFull entries
 * through onEpgFullLoaded.
 */
package solvotor.pro.utils.legacy;

import android.content.Context;
import solvotor.pro.item.ItemEpgFull;
import solvotor.pro.utils.ApplicationUtil;
import solvotor.pro.utils.AsyncTaskExecutor;
import solvotor.pro.utils.helper.SPHelper;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * LEGADO — executor assíncrono de EPG completo (catch-up).
 *
 * Mantém apenas os programas com has_archive=1.
 */
public class LoadEpgFull extends AsyncTaskExecutor<String, String, String> {

    public final EpgFullListener listener;
    public final MultipartBody requestBody;
    public final ArrayList<ItemEpgFull> epgItems = new ArrayList<>();
    public final SPHelper prefs;

    public LoadEpgFull(Context instance,
                       EpgFullListener listener,
                       MultipartBody body) {
        this.listener = listener;
        this.requestBody = body;
        this.prefs = new SPHelper(instance);
    }

    @Override
    public final void onPreExecute() {
        // Nada a fazer antes da execução.
    }

    @Override
    public final String getTaskName() {
        try {
            String url = prefs.buildUrlFor("player_api.php");
            String response = ApplicationUtil.postWithAuth(url, requestBody);

            JSONObject root = new JSONObject(response);
            if (root.has("epg_listings")) {
                JSONArray listings = root.getJSONArray("epg_listings");
                for (int i = 0; i < listings.length(); i++) {
                    JSONObject obj = listings.getJSONObject(i);
                    String id            = obj.getString("id");
                    String start         = obj.getString("start");
                    String end           = obj.getString("end");
                    String title         = obj.getString("title");
                    String startTimestamp = obj.getString("start_timestamp");
                    String stopTimestamp  = obj.getString("stop_timestamp");
                    // org.json's getInt accepts both the number 1 and the string "1", while a
                    // missing or non-numeric has_archive fails the whole load with "0".
                    int hasArchive        = obj.getInt("has_archive");

                    // Listings with any other has_archive value are read in full and then
                    // discarded, so they must still carry all seven fields.
                    if (obj.getInt("has_archive") == 1) {
                        ItemEpgFull epg = new ItemEpgFull(id, start, end, title,
                                startTimestamp, stopTimestamp, hasArchive);
                        epgItems.add(epg);
                    }
                }
            }
            // An empty or fully filtered result is still reported as "1".
            return "1";
        } catch (Exception ex) {
            return "0";
        }
    }

    @Override
    public final void onResult(Object objResult) {
        String result = (String) objResult;
        listener.onEpgFullLoaded(result, epgItems);
    }

}
