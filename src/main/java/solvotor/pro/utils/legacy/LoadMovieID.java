/*
 * Fetches one movie's details and stream data from the server's player API and hands them to a
 * MovieIDListener. onDone calls the listener's onStart. getTaskName posts the multipart body to
 * the player_api.php URL built by SPHelper and fills the two list fields from the JSON reply.
 * onResult passes its argument and both lists to onMovieIdLoaded. The lists are instance fields,
 * so a second run on the same instance appends to the same lists.
 */
package solvotor.pro.utils.legacy;

import androidx.appcompat.app.AppCompatActivity;

import solvotor.pro.item.ItemInfoMovies;
import solvotor.pro.item.ItemMoviesData;
import solvotor.pro.utils.ApplicationUtil;
import solvotor.pro.utils.AsyncTaskExecutor;
import solvotor.pro.utils.helper.SPHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class LoadMovieID extends AsyncTaskExecutor<String, String, String> {

    public final MovieIDListener listener;
    public final MultipartBody body;
    public final SPHelper spHelper;

    /**
     * Gets at most one entry, and only when the reply has an "info" object; movieData likewise
     * gets at most one, from "movie_data". A reply with neither key still reaches the listener
     * with status "1" and two empty lists.
     */
    public final ArrayList<ItemInfoMovies> movies = new ArrayList<>();
    public final ArrayList<ItemMoviesData> movieData = new ArrayList<>();

    public LoadMovieID(AppCompatActivity activity, MovieIDListener listener, MultipartBody body) {
        this.listener = listener;
        this.body = body;
        spHelper = new SPHelper(activity);
    }

    @Override
    public final void onDone() {
        listener.onStart();
    }

    @Override
    public final String getTaskName() {
        String status = "0";
        try {
            String url = spHelper.buildUrlFor("player_api.php");
            String response = ApplicationUtil.fixUnicodeEscapes(ApplicationUtil.postWithAuth(url, body));

            JSONObject jSONObjectRoot = new JSONObject(response);

            if (jSONObjectRoot.has("info")) {
                JSONObject jSONObjectData = jSONObjectRoot.getJSONObject("info");

                String tmdb_id = jSONObjectData.optString("tmdb_id", "");
                String cast = jSONObjectData.optString("cast", "");
                String name = jSONObjectData.optString("name", "");
                // A missing image becomes the literal text "null", and spaces are encoded for URL
                // use, so "my poster.jpg" becomes "my%20poster.jpg".
                String movie_image = jSONObjectData.optString("movie_image", "null").replace(" ", "%20");
                String plot = jSONObjectData.optString("plot", "");
                String rating = jSONObjectData.optString("rating", "");
                String youtube_trailer = jSONObjectData.optString("youtube_trailer", "");

                String release_date = jSONObjectData.optString("release_date", "");
                // Only the year is kept: "2019-07-15" becomes "2019". An empty value keeps this
                // placeholder, and an unparseable one gets the placeholder in the catch.
                String formattedDate = "Data não informada";

                if (release_date != null && !release_date.isEmpty()) {
                    try {
                        // SimpleDateFormat is lenient by default, so an out-of-range value such as
                        // "2019-13-01" rolls over to January 2020 and yields "2020", not the
                        // invalid-date text.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = inputFormat.parse(release_date);
                        java.util.Calendar calendar = java.util.Calendar.getInstance();
                        calendar.setTime(date);
                        formattedDate = String.valueOf(calendar.get(java.util.Calendar.YEAR));
                    } catch (ParseException e) {
                        formattedDate = "Data inválida";
                    }
                }

                String release_info = formattedDate;
                String duration = jSONObjectData.optString("episode_run_time", "");
                String genre = jSONObjectData.optString("genre", "");
                String director = jSONObjectData.optString("director", "");

                ItemInfoMovies itemForMovieInfo = new ItemInfoMovies(
                        tmdb_id,
                        name,
                        movie_image,
                        release_info,
                        duration,
                        youtube_trailer,
                        director,
                        cast,
                        plot,
                        genre,
                        rating
                );
                movies.add(itemForMovieInfo);
            }

            if (jSONObjectRoot.has("movie_data")) {
                JSONObject jSONObjectData = jSONObjectRoot.getJSONObject("movie_data");

                // Unlike the info fields, these use getString, so a missing key throws; the task
                // then reports "0" even though movies may already hold an entry.
                String stream_id = jSONObjectData.getString("stream_id");
                String name = jSONObjectData.getString("name");
                String container_extension = jSONObjectData.getString("container_extension");

                ItemMoviesData itemForMovies = new ItemMoviesData(stream_id, name, container_extension);
                movieData.add(itemForMovies);
            }

            status = "1";
        } catch (Exception e) {
        }

        return status;
    }

    @Override
    public final void onResult(Object o) {
        String status = (String) o;
        // The cast expects the String status; the field lists themselves are handed over, not
        // copies.
        listener.onMovieIdLoaded(status, movies, movieData);
    }
}
