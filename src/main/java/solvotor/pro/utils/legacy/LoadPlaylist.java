/*
 * Downloads an M3U playlist and turns its entries into ItemPlaylist objects. onPreExecute tells
 * the listener the load has started. getTaskName fetches the URL with OkHttp and runs parse, which
 * fills the playlist field, and returns "1" or "0". onResult hands that code, the message field
 * and the playlist to onPlaylistLoaded. The message and playlist fields are written during the
 * fetch and read only in onResult.
 */
package solvotor.pro.utils.legacy;

import android.content.Context;

import solvotor.pro.R;
import solvotor.pro.item.ItemPlaylist;
import solvotor.pro.utils.AsyncTaskExecutor;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an M3U playlist and parses its #EXTINF entries into ItemPlaylist items (name, logo,
 * group and stream url), which the listener stores with JSHelper.savePlaylist.
 */
public class LoadPlaylist extends AsyncTaskExecutor<String, String, String> {

    /**
     * Matches key="value" pairs. Keys are letters and hyphens only, and a value ends at the first
     * double quote, so a value cannot contain one.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([a-zA-Z-]+)=\"([^\"]*)\"");

    public final Context context;
    /** Whether the playlist came from an Xtream get.php link; the parsing is the same. */
    public final boolean isXtream;
    public final String url;
    public final LoadPlaylistListener listener;
    /**
     * Filled in place by parse and passed to the listener as the same list object.
     */
    public final ArrayList<ItemPlaylist> playlist = new ArrayList<>();
    /**
     * Stays empty after a load that found entries. It is set to an error text on failure, or to a
     * notice when the playlist parsed to nothing.
     */
    public String message = "";

    public LoadPlaylist(Context context, boolean isXtream, String url, LoadPlaylistListener listener) {
        // Only the application context is kept, so the task holds no reference to a screen.
        this.context = context.getApplicationContext();
        this.isXtream = isXtream;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
    }

    @Override
    public final String getTaskName() {
        try {
            // A new client is built for each load, with 30 s to connect and 60 s per read.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            // try-with-resources closes the response both after the body is read and on the early
            // return.
            try (Response response = client.newCall(new Request.Builder().url(url.trim()).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    message = context.getString(R.string.error_invalid_playlist);
                    // "0" marks failure and "1" success. onResult passes this string through as it
                    // is.
                    return "0";
                }
                parse(response.body().string(), playlist);
            }
            // An empty parse still returns "1", so only the message tells the listener that no
            // entries were found.
            if (playlist.isEmpty()) message = context.getString(R.string.playlist_n_o_detetada);
            return "1";
        } catch (Exception e) {
            message = context.getString(R.string.error_invalid_playlist);
            return "0";
        }
    }

    @Override
    public final void onResult(Object result) {
        listener.onPlaylistLoaded((String) result, message, playlist);
    }

    /**
     * Each #EXTINF line gives the entry's attributes (tvg-logo, group-title) and, after the last
     * comma outside the quotes, its name; the next line that is not a directive is its url.
     */
    public static void parse(String text, ArrayList<ItemPlaylist> out) throws Exception {
        BufferedReader reader = new BufferedReader(new StringReader(text));
        String line;
        String name = null;
        String logo = "";
        String group = "Default group";
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("#EXTINF")) {
                // Reset at each #EXTINF, so one entry's logo and group never carry over to the
                // next.
                logo = "";
                group = "Default group";
                Matcher m = ATTRIBUTE.matcher(line);
                int end = 0;
                while (m.find()) {
                    if (m.group(1).equalsIgnoreCase("tvg-logo")) logo = m.group(2);
                    // An empty group-title keeps "Default group", while an empty tvg-logo leaves
                    // the logo empty.
                    if (m.group(1).equalsIgnoreCase("group-title") && !m.group(2).isEmpty()) group = m.group(2);
                    end = m.end();
                }
                // Searching from the end of the last attribute skips commas inside quoted values.
                // For example, #EXTINF:-1 tvg-logo="a,b.png" group-title="News",Channel 1 yields
                // the name "Channel 1".
                int comma = line.indexOf(',', end);
                name = comma >= 0 ? line.substring(comma + 1).trim() : "";
                // A line with no comma after the attributes, or with nothing after it, gets
                // "Default Name".
                if (name.isEmpty()) name = "Default Name";
            } else if (!line.startsWith("#") && name != null) {
                out.add(new ItemPlaylist(name, logo, group, line));
                name = null;
            }
        }
    }
}
