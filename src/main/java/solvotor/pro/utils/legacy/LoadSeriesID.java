/*
 * Fetches a series' details, seasons and episodes from the player API and delivers them to a
 * SeriesIDListener. getTaskName posts the multipart body to the player_api.php URL built by
 * SPHelper, fills seasonInfo, seasons and episodes from the JSON reply, and returns "1" or "0".
 * onResult hands that status and the three fields to onSeriesIdLoaded. onDone does nothing, and
 * the listener has no start callback. The result fields are instance state, so a second run on the
 * same instance appends to the same lists.
 */
package solvotor.pro.utils.legacy;

import android.content.Context;
import solvotor.pro.item.ItemEpisodes;
import solvotor.pro.item.ItemInfoSeasons;
import solvotor.pro.item.ItemSeasons;
import solvotor.pro.utils.ApplicationUtil;
import solvotor.pro.utils.AsyncTaskExecutor;
import solvotor.pro.utils.helper.SPHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadSeriesID extends AsyncTaskExecutor<String, String, String> {

    public final SeriesIDListener listener;
    public final MultipartBody body;
    public final SPHelper spHelper;

    public final ArrayList<ItemSeasons> seasons = new ArrayList<>();
    public final ArrayList<ItemEpisodes> episodes = new ArrayList<>();
    /**
     * Stays null when the reply has no "info" object, and the listener then receives null.
     */
    public ItemInfoSeasons seasonInfo;

    public LoadSeriesID(Context activity, SeriesIDListener listener, MultipartBody body) {
        this.listener = listener;
        this.body = body;
        spHelper = new SPHelper(activity);
    }

    @Override
    public final void onDone() {
        // Nothing to prepare before loading.
    }

    @Override
    public final String getTaskName() {
        String status = "0";
        try {
            String url = spHelper.buildUrlFor("player_api.php");
            // Any network, escape-fixing or JSON failure goes to the empty catch and leaves status
            // "0" with whatever was filled so far.
            String response = ApplicationUtil.fixUnicodeEscapes(ApplicationUtil.postWithAuth(url, body));

            JSONObject jSONObjectRoot = new JSONObject(response);

            if (jSONObjectRoot.has("info")) {
                JSONObject jsonInfoNode = jSONObjectRoot.getJSONObject("info");

                String name = jsonInfoNode.optString("name", "");
                String cover = jsonInfoNode.optString("cover", "null").replace(" ", "%20");
                String plot = jsonInfoNode.optString("plot", "");
                String director = jsonInfoNode.optString("director", "");
                String genre = jsonInfoNode.optString("genre", "");

                String releaseDateRaw = jsonInfoNode.optString("releaseDate", "");
                // Only the year survives: "2021-03-09" gives "2021". The key read here is
                // "releaseDate", while the movie task reads "release_date".
                String releaseDate = "Data não informada";

                if (releaseDateRaw != null && !releaseDateRaw.isEmpty()) {
                    try {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = inputFormat.parse(releaseDateRaw);
                        java.util.Calendar calendar = java.util.Calendar.getInstance();
                        calendar.setTime(date);
                        releaseDate = String.valueOf(calendar.get(java.util.Calendar.YEAR));
                    } catch (ParseException e) {
                        releaseDate = "Data inválida";
                    }
                }

                String rating = jsonInfoNode.optString("rating", "");
                String rating_5based = jsonInfoNode.optString("rating_5based", "");
                String youtube_trailer = jsonInfoNode.optString("youtube_trailer", "");

                seasonInfo = new ItemInfoSeasons(
                        name,
                        cover,
                        plot,
                        director,
                        genre,
                        releaseDate,
                        rating,
                        rating_5based,
                        youtube_trailer
                );
            }

            if (jSONObjectRoot.has("episodes")) {
                // Maps each season number, as a string key, to an array of episode objects, for
                // example {"1":[...],"2":[...]}.
                JSONObject jsonEpisodesNode = jSONObjectRoot.getJSONObject("episodes");

                Iterator<String> keys = jsonEpisodesNode.keys();
                while (keys.hasNext()) {
                    String seasonNumber = keys.next();

                    if (jsonEpisodesNode.has(seasonNumber)) {
                        // Each key becomes one season entry labelled with the key plus a fixed
                        // suffix, and the raw key is kept as its number. Seasons are added in the
                        // order keys() returns them.
                        ItemSeasons seasonItem = new ItemSeasons(seasonNumber + " \uD83C\uDF9E Temporada", seasonNumber);
                        seasons.add(seasonItem);

                        JSONArray episodeArray = jsonEpisodesNode.getJSONArray(seasonNumber);

                        // All seasons' episodes go into one flat list. Only the season value read
                        // from each episode object ties it to its season.
                        for (int j = 0; j < episodeArray.length(); j++) {
                            JSONObject episodeObj = episodeArray.getJSONObject(j);

                            // These four fields and the nested "info" object are required. A
                            // missing one throws, aborts the whole parse and yields "0", while
                            // seasons and episodes keep the entries already added.
                            String id = episodeObj.getString("id");
                            String title = episodeObj.getString("title");
                            String container_extension = episodeObj.getString("container_extension");
                            String season = episodeObj.getString("season");

                            JSONObject episodeInfoNode = episodeObj.getJSONObject("info");

                            String epPlot = episodeInfoNode.optString("plot", "");
                            // Duration and rating default to "0" rather than empty. Episode images
                            // get the same "null" default and space encoding as the cover.
                            String epduration = episodeInfoNode.optString("duration", "0");
                            String epImage = episodeInfoNode.optString("movie_image", "null").replace(" ", "%20");
                            String epRating = episodeInfoNode.optString("rating", "0");

                            ItemEpisodes episodeItem = new ItemEpisodes(
                                    id,
                                    title,
                                    container_extension,
                                    season,
                                    epPlot,
                                    epduration,
                                    epRating,
                                    epImage
                            );

                            episodes.add(episodeItem);
                        }
                    }
                }
            }

            // Set only when both optional sections parsed without an exception. A reply with
            // neither key still yields "1", with null info and empty lists.
            status = "1";
        } catch (Exception e) {
        }
        return status;
    }

    @Override
    public final void onResult(Object o) {
        String status = (String) o;
        listener.onSeriesIdLoaded(status, seasonInfo, seasons, episodes);
    }
}
