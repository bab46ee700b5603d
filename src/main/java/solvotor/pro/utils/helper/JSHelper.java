/*
 * Persists the provider catalogue (live channels, movies, series, their category lists and a saved
 * playlist) and serves filtered views of it, along with a few preferences. Raw JSON text goes in
 * through writeCacheValue: the seven cache keys are stored as files in the app's files directory,
 * and every other key goes to a private SharedPreferences file. readCache reads text back the same
 * way and falls back to prefs when a file is missing. The three stream getters parse their files
 * once into static lists that every instance shares, and the query methods filter those lists. The
 * static cacheLock orders file reads, atomic writes and parses; writing a stream key or clearing
 * it drops the matching list, so the next getter parses the data again.
 */
package solvotor.pro.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import solvotor.pro.item.ItemCat;
import solvotor.pro.item.ItemChannel;
import solvotor.pro.item.ItemMovies;
import solvotor.pro.item.ItemSeries;
import solvotor.pro.item.ItemUnified;
import solvotor.pro.utils.ApplicationUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PushbackReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCompat2;

public class JSHelper {
    /**
     * Private preferences file. It holds every non-cache key, the size counters and the boolean
     * flags. It also holds any cache text still stored under a cache key, which readCache falls
     * back to when that key's file is missing.
     */
    public final SharedPreferences prefs;
    public final Context context;

    /**
     * One monitor for the whole process, because it and the three lists are static. File reads,
     * atomic writes, parses and clearAllCache's deletions take it, so a reader never runs between
     * the delete and the rename in writeFileAtomically. Java monitors are reentrant, so a getter
     * that holds it can still call readCache, which takes it again.
     */
    public static final Object cacheLock = new Object();
    /**
     * Parsed lists stay null until first use and are set back to null when their data changes.
     * They are volatile so that the unlocked null check in each getter sees a list published by
     * another thread. The getters hand out these very objects, so callers must only read them.
     */
    public static volatile ArrayList<CachedLive> liveCache = null;
    public static volatile ArrayList<CachedMovie> movieCache = null;
    public static volatile ArrayList<CachedSeries> seriesCache = null;

    /**
     * One parsed live entry: the channel plus the fields the filters test. type holds stream_type,
     * which the filters compare with "live", "created_live" and "radio_streams". archive holds
     * tv_archive, and only the value 1 puts a channel into the archive lists.
     */
    public static class CachedLive {
        public final ItemChannel channel;
        public final String category;
        public final String type;
        public final int archive;

        public CachedLive(ItemChannel channel, String category, String type, int archive) {
            this.channel = channel;
            this.category = category;
            this.type = type;
            this.archive = archive;
        }
    }

    /**
     * One parsed movie with its category id, taken from category_id or else from the first entry
     * of category_ids. The id is "" when neither key was present.
     */
    public static class CachedMovie {
        public final ItemMovies movie;
        public final String category;

        public CachedMovie(ItemMovies movie, String category) {
            this.movie = movie;
            this.category = category;
        }
    }

    /**
     * Series counterpart of CachedMovie, built from series_id and cover instead of stream_id and
     * stream_icon.
     */
    public static class CachedSeries {
        public final ItemSeries series;
        public final String category;

        public CachedSeries(ItemSeries series, String category) {
            this.series = series;
            this.category = category;
        }
    }

    /**
     * Keeps the application context instead of the caller's context and opens a fixed private
     * preferences file. As a result every helper instance sees the same preferences and, through
     * the static fields, the same parsed lists.
     */
    public JSHelper(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(
                "solvotor.pro_js_gwtmplayer",
                Context.MODE_PRIVATE
        );
    }

    /**
     * These seven keys are written to files by writeCacheValue, and readCache tries a file first
     * for them; every other key lives only in prefs. Matching is exact and case-sensitive, and a
     * null key throws.
     */
    public static boolean isCacheKey(String key) {
        return key.equals("json_live")
                || key.equals("json_movie")
                || key.equals("json_series")
                || key.equals("json_live_cat")
                || key.equals("json_movie_cat")
                || key.equals("json_series_cat")
                || key.equals("json_playlist");
    }

    /**
     * Only the three stream keys get a .json name. The category and playlist keys are used
     * unchanged as file names, so "json_live_cat" is stored in a file called json_live_cat, which
     * is the name the clear methods delete.
     */
    public static String cacheFileName(String key) {
        if ("json_movie".equals(key)) return "movies.json";
        if ("json_series".equals(key)) return "series.json";
        if ("json_live".equals(key)) return "live.json";
        return key;
    }

    /**
     * Stream-parses an array of live-stream objects and appends a CachedLive to out for each one,
     * without building a JSON tree, so memory is needed only for the kept fields. The reader must
     * sit just before the array, which createJsonReader arranges when the array is wrapped in an
     * object. A broken element is skipped instead of ending the parse; only a failure outside an
     * element, such as input that is not an array, throws.
     */
    public static void readLiveStreams(JsonReader reader, List out) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            try {
                String categoryId = "";
                reader.beginObject();
                String name = "", stream_type = "", stream_id = "", stream_icon = "";
                int tvArchive = 0;

                while (reader.hasNext()) {
                    String key = reader.nextName();
                    // A null value is skipped so the field keeps its "" or 0 default. Without this
                    // step nextString would throw on the null and the catch would drop the whole
                    // entry.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    if ("name".equals(key)) {
                        name = reader.nextString();
                    } else if ("stream_id".equals(key)) {
                        // nextString also accepts a numeric token, so stream_id 1234 and "1234"
                        // both give "1234".
                        stream_id = reader.nextString();
                    } else if ("stream_icon".equals(key)) {
                        stream_icon = reader.nextString();
                    } else if ("category_id".equals(key)) {
                        // category_id always wins: it overwrites any value taken earlier from
                        // category_ids, whichever key comes first in the object. readStringValue
                        // turns a number, a string or an array into one trimmed id.
                        categoryId = readStringValue(reader);
                    } else if ("category_ids".equals(key)) {
                        // category_ids is only a fallback: for "category_ids":[7,9] with no
                        // category_id, the entry lands in category "7".
                        if (categoryId.isEmpty()) {
                            categoryId = readStringValue(reader);
                        } else {
                            reader.skipValue();
                        }
                    } else if ("stream_type".equals(key)) {
                        stream_type = reader.nextString();
                    } else if ("tv_archive".equals(key)) {
                        // nextInt also parses a quoted number, so "1" gives 1. A value such as ""
                        // or "yes" throws NumberFormatException, and the catch below then drops
                        // this whole entry.
                        tvArchive = reader.nextInt();
                    } else {
                        reader.skipValue();
                    }
                }

                reader.endObject();

                // Entries without a stream id are dropped silently; every other field may stay
                // empty.
                if (!stream_id.isEmpty()) {
                    ItemChannel itemChannel = new ItemChannel(name, stream_id, stream_icon, "");
                    out.add(new CachedLive(itemChannel, categoryId, stream_type, tvArchive));
                }
            } catch (Exception e) {
                try {
                    while (reader.peek() != JsonToken.END_OBJECT && reader.peek() != JsonToken.END_DOCUMENT) {
                        reader.skipValue();
                    }
                    if (reader.peek() == JsonToken.END_OBJECT) {
                        reader.endObject();
                    }
                } catch (Exception ignored) {}
            }
        }

        reader.endArray();
    }

    /**
     * Same scheme as readLiveStreams, applied to movie objects: ids read as number or string, null
     * values skipped, category_id preferred over category_ids, broken objects skipped, and entries
     * without stream_id dropped.
     */
    public static void readMovieStreams(JsonReader reader, List out) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            try {
                String categoryId = "";
                reader.beginObject();
                // container starts as null, not "" like the other fields, so an absent or null
                // container_extension reaches ItemMovies as null.
                String rating = "", name = "", stream_icon = "", stream_id = "", container = null;

                while (reader.hasNext()) {
                    String key = reader.nextName();
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    if ("name".equals(key)) {
                        name = reader.nextString();
                    } else if ("stream_id".equals(key)) {
                        stream_id = reader.nextString();
                    } else if ("stream_icon".equals(key)) {
                        stream_icon = reader.nextString();
                    } else if ("rating".equals(key)) {
                        rating = reader.nextString();
                    } else if ("container_extension".equals(key)) {
                        container = reader.nextString();
                    } else if ("category_id".equals(key)) {
                        categoryId = readStringValue(reader);
                    } else if ("category_ids".equals(key)) {
                        if (categoryId.isEmpty()) {
                            categoryId = readStringValue(reader);
                        } else {
                            reader.skipValue();
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();

                if (!stream_id.isEmpty()) {
                    // The container reaches the player that plays a movie of the list (the end screen's next one).
                    ItemMovies itemMovies = new ItemMovies(stream_id, name, stream_icon, rating, null, null, null, container, null);
                    out.add(new CachedMovie(itemMovies, categoryId));
                }
            } catch (Exception e) {
                try {
                    while (reader.peek() != JsonToken.END_OBJECT && reader.peek() != JsonToken.END_DOCUMENT) {
                        reader.skipValue();
                    }
                    if (reader.peek() == JsonToken.END_OBJECT) {
                        reader.endObject();
                    }
                } catch (Exception ignored) {}
            }
        }
        reader.endArray();
    }

    /**
     * Series variant of the same parser: the key is series_id and the image comes from cover.
     * There are no stream type, archive or container fields.
     */
    public static void readSeriesStreams(JsonReader reader, List out) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            try {
                String categoryId = "";
                reader.beginObject();
                String name = "", rating = "", series_id = "", cover = "";

                while (reader.hasNext()) {
                    String key = reader.nextName();
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    if ("name".equals(key)) {
                        name = reader.nextString();
                    } else if ("series_id".equals(key)) {
                        series_id = reader.nextString();
                    } else if ("cover".equals(key)) {
                        cover = reader.nextString();
                    } else if ("rating".equals(key)) {
                        rating = reader.nextString();
                    } else if ("category_id".equals(key)) {
                        categoryId = readStringValue(reader);
                    } else if ("category_ids".equals(key)) {
                        if (categoryId.isEmpty()) {
                            categoryId = readStringValue(reader);
                        } else {
                            reader.skipValue();
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();

                if (!series_id.isEmpty()) {
                    ItemSeries itemSeries = new ItemSeries(name, series_id, cover, rating);
                    out.add(new CachedSeries(itemSeries, categoryId));
                }
            } catch (Exception e) {
                // skip malformed object
                try {
                    while (reader.peek() != JsonToken.END_OBJECT && reader.peek() != JsonToken.END_DOCUMENT) {
                        reader.skipValue();
                    }
                    if (reader.peek() == JsonToken.END_OBJECT) {
                        reader.endObject();
                    }
                } catch (Exception ignored) {}
            }
        }
        reader.endArray();
    }

    /**
     * Reads one value as a single trimmed id string and always consumes the whole value, so the
     * caller's object parse stays in step. Traced cases: null gives "", " 12 " gives "12", 12
     * gives "12", ["5","6"] gives "5", [] gives "", and an array whose first item is an object or
     * array gives "" even when later items are strings. A boolean or an object also gives "".
     */
    public static String readStringValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.skipValue();
            return "";
        }
        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
            return reader.nextString().trim();
        }
        if (token == JsonToken.BEGIN_ARRAY) {
            String first = "";
            reader.beginArray();
            if (reader.hasNext()) {
                JsonToken first_token = reader.peek();
                if (first_token == JsonToken.STRING || first_token == JsonToken.NUMBER) {
                    first = reader.nextString().trim();
                } else {
                    reader.skipValue();
                }
            }
            // The remaining elements are skipped so that endArray finds the closing bracket.
            // Stopping after the first element would leave the reader inside the array and break
            // the caller's next nextName.
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return first;
        }
        reader.skipValue();
        return "";
    }

    // skips a leading BOM and, if the JSON starts with an object, advances to its first array value
    public static JsonReader createJsonReader(Reader reader) {
        // 0xFEFF is the byte-order mark as a decoded char. It is dropped, and any other first char
        // is pushed back through the one-char pushback buffer. An empty input (-1) pushes nothing
        // back. If this read fails, the original reader is used unchanged.
        try {
            PushbackReader pbr = new PushbackReader(reader, 1);
            int firstChar = pbr.read();
            if (firstChar != 0xFEFF && firstChar != -1) {
                pbr.unread(firstChar);
            }
            reader = pbr;
        } catch (IOException ignored) {
        }

        JsonReader jr = new JsonReader(reader);
        // Lenient mode lets the parser accept minor departures from strict JSON instead of failing
        // the whole list.
        jr.setLenient(true);

        try {
            // An object wrapper is entered and its members are skipped until one whose value is an
            // array, which leaves the reader just before that array for the read*Streams methods;
            // for {"status":1,"data":[...]} the reader stops at data. A top-level array is left
            // untouched. If no member is an array, the reader ends at the closing brace, the later
            // beginArray throws, and the getters store an empty list.
            if (jr.peek() == JsonToken.BEGIN_OBJECT) {
                jr.beginObject();
                while (jr.hasNext()) {
                    jr.nextName();
                    if (jr.peek() == JsonToken.BEGIN_ARRAY) {
                        break;
                    }
                    jr.skipValue();
                }
            }
        } catch (Exception ignored) {
        }

        return jr;
    }


    /**
     * Case-insensitive substring search over live entries of type "live" only, so radio and
     * created_live entries are not found. A null, blank or one-character query returns an empty
     * list before the cache is loaded. The length check and the match both use the untrimmed
     * query, so " a" is searched for with its leading space.
     */
    public final ArrayList<ItemChannel> searchLiveChannels(String query) {
        ArrayList result = new ArrayList();
        if (query != null && !query.trim().isEmpty() && query.length() != 1) {
            String lowerQuery = query.toLowerCase();
            for (CachedLive cl : getLiveStreams()) {
                if (cl.channel.getName().toLowerCase().contains(lowerQuery) && cl.type.equals("live")) {
                    result.add(cl.channel);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Linear scan for the first movie whose stream id equals id exactly. It returns "" when
     * nothing matches, which is also the category of a movie parsed without one.
     */
    public final String getMovieCategoryById(String id) {
        if (id == null || id.isEmpty()) return "";
        for (CachedMovie cm : getMovieStreams()) {
            if (cm.movie.getStreamID().equals(id)) {
                return cm.category;
            }
        }
        return "";
    }

    // returns a reader over the cached movie streams; the caller closes it
    public final JsonReader openMovieReader() {
        // Opens a fresh reader for a caller that parses the movie JSON itself instead of using the
        // shared list. The lock covers only the opening of the file. If the file is missing or
        // cannot be opened, the text stored in prefs is used, and null is returned when that is
        // absent too.
        synchronized (cacheLock) {
            try {
                File f = new File(context.getFilesDir(), "movies.json");
                if (f.exists()) {
                    FileInputStream fis = new FileInputStream(f);
                    return createJsonReader(new InputStreamReader(fis, StandardCharsets.UTF_8));
                }
            } catch (Exception ignored) {}
        }
        String json = readCache("json_movie", null);
        if (json == null) return null;
        return createJsonReader(new StringReader(json));
    }

    /**
     * Filters the shared movie list by name with ApplicationUtil.isAdultContent. The result is a
     * new list, so the caller may change it.
     */
    public final ArrayList<ItemMovies> getNonAdultMovies() {
        ArrayList result = new ArrayList();
        for (CachedMovie cm : getMovieStreams()) {
            if (!ApplicationUtil.isAdultContent(cm.movie.getName())) {
                result.add(cm.movie);
            }
        }
        return result;
    }

    /**
     * Case-insensitive substring match on movie names. A null, blank or one-character query
     * returns an empty list without loading the cache.
     */
    public final ArrayList<ItemMovies> searchMovies(String query) {
        ArrayList result = new ArrayList();
        if (query != null && !query.trim().isEmpty() && query.length() != 1) {
            String lowerQuery = query.toLowerCase();
            for (CachedMovie cm : getMovieStreams()) {
                if (cm.movie.getName().toLowerCase().contains(lowerQuery)) {
                    result.add(cm.movie);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Reads a counter kept in prefs, not the size of the parsed list. It returns 0 when the
     * counter is absent or stored as another type, in which case getInt throws ClassCastException.
     */
    public final int getMovieSizeAll() {
        try {
            return prefs.getInt("movie_size_all", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The id "all" returns every cached movie in file order; any other id must equal the parsed
     * category id exactly. A null or empty id returns an empty list, not the movies that have no
     * category.
     */
    public final ArrayList<ItemMovies> getMoviesByCategory(String categoryId) {
        ArrayList result = new ArrayList();
        if (categoryId == null || categoryId.isEmpty()) {
            return result;
        }
        boolean isAll = "all".equals(categoryId);
        for (CachedMovie cm : getMovieStreams()) {
            if (isAll || cm.category.equals(categoryId)) {
                result.add(cm.movie);
            }
        }
        return result;
    }

    /**
     * Double-checked loading. The volatile read returns an already parsed list without locking;
     * this method's own monitor serialises calls on one instance; cacheLock with a second check
     * stops two instances from parsing at once. A missing source or a failed parse still stores a
     * list, possibly empty or partial, and that list is kept until writeCacheValue or a clear
     * method resets movieCache.
     */
    public final synchronized List<CachedMovie> getMovieStreams() {
        if (movieCache != null) return movieCache;

        ArrayList<CachedMovie> list = new ArrayList<>();
        synchronized (cacheLock) {
            if (movieCache != null) return movieCache;
            File f = new File(context.getFilesDir(), "movies.json");
            if (!f.exists()) {
                // fallback to legacy prefs
                String legacyJson = readCache("json_movie", null);
                if (legacyJson == null) return movieCache = list;
                try (JsonReader reader = createJsonReader(new StringReader(legacyJson))) {
                    readMovieStreams(reader, list);
                } catch (Exception ignored) {}
                return movieCache = list;
            }

            try (InputStreamReader isr = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8);
                 JsonReader reader = createJsonReader(isr)) {
                readMovieStreams(reader, list);
            } catch (Exception ignored) {}
            movieCache = list;
        }
        // Returns the same object just stored in movieCache, so later calls and other instances
        // share it.
        return list;
    }

    /**
     * Series twin of getMovieStreams. It uses the same locking, the same fallback from series.json
     * to the "json_series" prefs text, and keeps a failed or empty parse until reset.
     */
    public final synchronized List<CachedSeries> getSeriesStreams() {
        if (seriesCache != null) return seriesCache;

        ArrayList<CachedSeries> list = new ArrayList<>();
        synchronized (cacheLock) {
            if (seriesCache != null) return seriesCache;
            File f = new File(context.getFilesDir(), "series.json");
            if (!f.exists()) {
                // fallback to legacy prefs
                String legacyJson = readCache("json_series", null);
                if (legacyJson == null) return seriesCache = list;
                try (JsonReader reader = createJsonReader(new StringReader(legacyJson))) {
                    readSeriesStreams(reader, list);
                } catch (Exception ignored) {}
                return seriesCache = list;
            }

            try (InputStreamReader isr = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8);
                 JsonReader reader = createJsonReader(isr)) {
                readSeriesStreams(reader, list);
            } catch (Exception ignored) {}
            seriesCache = list;
        }
        return list;
    }

    /**
     * Same rules as getMoviesByCategory: "all" returns every series, a null or empty id returns
     * nothing, and any other id must match exactly.
     */
    public final ArrayList<ItemSeries> getSeriesByCategory(String categoryId) {
        ArrayList result = new ArrayList();
        if (categoryId == null || categoryId.isEmpty()) {
            return result;
        }
        boolean isAll = "all".equals(categoryId);
        for (CachedSeries cs : getSeriesStreams()) {
            if (isAll || cs.category.equals(categoryId)) {
                result.add(cs.series);
            }
        }
        return result;
    }

    /**
     * First series whose series id equals id; "" when none matches or when that series has no
     * category.
     */
    public final String getSeriesCategoryById(String id) {
        if (id == null || id.isEmpty()) return "";
        for (CachedSeries cs : getSeriesStreams()) {
            if (cs.series.getSeriesID().equals(id)) {
                return cs.category;
            }
        }
        return "";
    }

    /**
     * Name filter like getNonAdultMovies, applied to the shared series list, returning a new list.
     */
    public final ArrayList<ItemSeries> getNonAdultSeries() {
        ArrayList result = new ArrayList();
        for (CachedSeries cs : getSeriesStreams()) {
            if (!ApplicationUtil.isAdultContent(cs.series.getName())) {
                result.add(cs.series);
            }
        }
        return result;
    }

    // returns a reader over the cached series; the caller closes it
    public final JsonReader openSeriesReader() {
        // Same open-then-fallback scheme as openMovieReader, using series.json and the
        // "json_series" prefs text.
        synchronized (cacheLock) {
            try {
                File f = new File(context.getFilesDir(), "series.json");
                if (f.exists()) {
                    FileInputStream fis = new FileInputStream(f);
                    return createJsonReader(new InputStreamReader(fis, StandardCharsets.UTF_8));
                }
            } catch (Exception ignored) {}
        }
        String json = readCache("json_series", null);
        if (json == null) return null;
        return createJsonReader(new StringReader(json));
    }

    /**
     * Same query rules as searchMovies: a null, blank or one-character query returns nothing, and
     * matching is a case-insensitive substring test on the name.
     */
    public final ArrayList<ItemSeries> searchSeries(String query) {
        ArrayList result = new ArrayList();
        if (query != null && !query.trim().isEmpty() && query.length() != 1) {
            String lowerQuery = query.toLowerCase();
            for (CachedSeries cs : getSeriesStreams()) {
                if (cs.series.getName().toLowerCase().contains(lowerQuery)) {
                    result.add(cs.series);
                }
            }
            return result;
        }
        return result;
    }

    public final int getSeriesSizeAll() {
        try {
            return prefs.getInt("series_size_all", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Like the movie counter: a stored value that reads as 0 when absent or of another type.
     */
    public final int getLiveSizeAll() {
        try {
            return prefs.getInt("live_size_all", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Keeps entries of type "live" or "created_live" whose name passes isAdultContent. Radio
     * streams and any other type are left out.
     */
    public final ArrayList<ItemChannel> getNonAdultLiveChannels() {
        ArrayList result = new ArrayList();
        for (CachedLive cl : getLiveStreams()) {
            ItemChannel channel = cl.channel;
            String type = cl.type;
            if (!ApplicationUtil.isAdultContent(channel.getName())
                    && (type.equals("live") || type.equals("created_live"))) {
                result.add(cl.channel);
            }
        }
        return result;
    }

    // returns a reader over the cached live streams; the caller closes it
    public final JsonReader openLiveReader() {
        // Live variant of openMovieReader, using live.json and the "json_live" prefs text.
        synchronized (cacheLock) {
            try {
                File f = new File(context.getFilesDir(), "live.json");
                if (f.exists()) {
                    FileInputStream fis = new FileInputStream(f);
                    return createJsonReader(new InputStreamReader(fis, StandardCharsets.UTF_8));
                }
            } catch (Exception ignored) {}
        }
        String json = readCache("json_live", null);
        if (json == null) return null;
        return createJsonReader(new StringReader(json));
    }

    /**
     * Builds movies from the stored playlist array; an entry counts as a movie when isStreamUrl
     * rejects its url. Missing names, logos and groups get placeholder strings, including the
     * literal text "null" for the logo. Any failure, such as an entry without "url", stops the
     * loop and returns the items collected so far. Text that is not a JSON array gives an empty
     * list.
     */
    public final ArrayList<ItemMovies> getPlaylistMovies() {
        ArrayList result = new ArrayList();
        try {
            String json = readCache("json_playlist", null);
            if (json == null) return result;
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String url = obj.getString("url");
                if (!isStreamUrl(url)) {
                    String title = obj.optString("playlistName", "Default Name");
                    String logo = obj.optString("logo", "null");
                    String group = obj.optString("group", "Default group");
                    ItemMovies item = new ItemMovies(title, url, logo, "", group);
                    result.add(item);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Complement of getPlaylistMovies: entries whose url isStreamUrl accepts become channels. It
     * uses the same defaults and also stops at the first error.
     */
    public final ArrayList<ItemChannel> getPlaylistChannels() {
        ArrayList result = new ArrayList();
        try {
            String json = readCache("json_playlist", null);
            if (json == null) return result;
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String url = obj.getString("url");
                if (isStreamUrl(url)) {
                    String title = obj.optString("playlistName", "Default Name");
                    String logo = obj.optString("logo", "null");
                    String group = obj.optString("group", "Default group");
                    ItemChannel item = new ItemChannel(title, url, logo, group);
                    result.add(item);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Only entries whose stream_type was "radio_streams". An absent or null stream_type parses as
     * "" and matches nothing.
     */
    public final ArrayList<ItemChannel> getRadioStreams() {
        ArrayList result = new ArrayList();
        for (CachedLive cl : getLiveStreams()) {
            if (cl.type.equals("radio_streams")) {
                result.add(cl.channel);
            }
        }
        return result;
    }

    /**
     * Channels of one category that are of type "live" and have tv_archive exactly 1. Here "all"
     * gets no special treatment and matches only a category whose id is literally all.
     */
    public final ArrayList<ItemChannel> getArchiveChannels(String categoryId) {
        ArrayList result = new ArrayList();
        if (categoryId == null || categoryId.isEmpty()) {
            return result;
        }
        for (CachedLive cl : getLiveStreams()) {
            if (cl.archive == 1 && cl.category.equals(categoryId) && cl.type.equals("live")) {
                result.add(cl.channel);
            }
        }
        return result;
    }

    /**
     * Distinct categories of archive-enabled channels, in the order in which each category's first
     * such channel appears. Each new id is looked up with getLiveCategory, which parses the stored
     * category JSON again on every call. Ids absent from that JSON, and "", are left out.
     */
    public final ArrayList<ItemCat> getArchiveCategories() {
        ArrayList result = new ArrayList();
        try {
            HashSet seen = new HashSet();
            for (CachedLive cl : getLiveStreams()) {
                if (cl.archive == 1) {
                    String catId = cl.category;
                    if (!seen.contains(catId)) {
                        seen.add(catId);
                        ItemCat cat = getLiveCategory(catId);
                        if (cat != null) {
                            result.add(cat);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Like the movie version, but only "live" and "created_live" entries are returned, so radio
     * streams never appear in a category list.
     */
    public final ArrayList<ItemChannel> getLiveStreamsByCategory(String categoryId) {
        ArrayList result = new ArrayList();
        if (categoryId == null || categoryId.isEmpty()) {
            return result;
        }
        boolean isAll = "all".equals(categoryId);
        for (CachedLive cl : getLiveStreams()) {
            if (isAll || cl.category.equals(categoryId)) {
                if (cl.type.equals("live") || cl.type.equals("created_live")) {
                    result.add(cl.channel);
                }
            }
        }
        return result;
    }

    /**
     * Live twin of getMovieStreams. It reads live.json or the "json_live" prefs text and keeps
     * empty or partial results in the same way.
     */
    public final synchronized List<CachedLive> getLiveStreams() {
        if (liveCache != null) return liveCache;

        ArrayList<CachedLive> list = new ArrayList<>();
        synchronized (cacheLock) {
            if (liveCache != null) return liveCache;
            File f = new File(context.getFilesDir(), "live.json");
            if (!f.exists()) {
                // fallback to legacy prefs
                String legacyJson = readCache("json_live", null);
                if (legacyJson == null) return liveCache = list;
                try (JsonReader reader = createJsonReader(new StringReader(legacyJson))) {
                    readLiveStreams(reader, list);
                } catch (Exception ignored) {}
                return liveCache = list;
            }

            try (InputStreamReader isr = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8);
                 JsonReader reader = createJsonReader(isr)) {
                readLiveStreams(reader, list);
            } catch (Exception ignored) {}
            liveCache = list;
        }

        return list;
    }

    /**
     * Scans the stored live category array for the object whose category_id equals categoryId. The
     * count comes from category_count, else from count, else it is 0; unlike getCategories, it is
     * never computed from the streams. Missing JSON, a missing name or any parse error gives null.
     */
    public final ItemCat getLiveCategory(String categoryId) {
        if (categoryId == null || categoryId.isEmpty()) return null;
        try {
            String json = readCache("json_live_cat", null);
            if (json == null) return null;
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (obj.getString("category_id").equals(categoryId)) {
                    String id = obj.getString("category_id");
                    String name = obj.getString("category_name");
                    int count = 0;
                    if (obj.has("category_count")) {
                        count = obj.getInt("category_count");
                    } else if (obj.has("count")) {
                        count = obj.getInt("count");
                    }
                    return new ItemCat(id, name, "", count);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public final boolean isCategoriesOrdered() {
        return getBooleanPref("is_categories_order");
    }

    public final void setBooleanPref(String key, Boolean boolValue) {
        try {
            prefs.edit().putBoolean(key, boolValue).apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads a flag that may have been stored as a string. getBoolean throws ClassCastException for
     * a stored "TRUE", so the text is parsed (case-insensitively, giving true) and written back as
     * a real boolean, and the next read then succeeds directly. If getString also fails, false is
     * stored and returned. Any other error returns false without writing anything.
     */
    public final Boolean getBooleanPref(String key) {
        Boolean prefValue = Boolean.FALSE;
        try {
            return prefs.getBoolean(key, false);
        } catch (ClassCastException cce) {
            try {
                String defValue = prefValue.toString();
                String stringVal = prefs.getString(key, defValue);
                boolean parsedBoolVal = Boolean.parseBoolean(stringVal);
                setBooleanPref(key, parsedBoolVal);
                return parsedBoolVal;
            } catch (Exception e) {
                setBooleanPref(key, prefValue);
                return prefValue;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Without an order list, returns the categories in stored order. With one such as "3, 1, x",
     * the ids 3 and 1 are parsed, x is ignored, and orderCategories returns category 3, then 1,
     * then every other category in stored order. A missing list or any parse failure yields an
     * empty list.
     */
    public final List<ItemCat> getCategories(String cacheKey, String categoryIds) {
        if (categoryIds == null || categoryIds.isEmpty()) {
            ArrayList result = new ArrayList();
            try {
                String json = readCache(cacheKey, null);
                if (json == null) return result;
                JSONArray array = new JSONArray(json);
                HashMap countsByCategory = null;
                if (array.length() > 0) {
                    JSONObject first = array.getJSONObject(0);
                    // Only the first object decides whether counts are computed. If it carries a
                    // count field, later objects without one get 0. Computing counts loads and
                    // scans the whole stream list behind this key.
                    if (!first.has("category_count") && !first.has("count")) {
                        countsByCategory = countCategoryItems(cacheKey);
                    }
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String catId = obj.getString("category_id");
                    String catName = obj.getString("category_name");
                    int catCount = 0;
                    if (obj.has("category_count")) {
                        catCount = obj.getInt("category_count");
                    } else if (obj.has("count")) {
                        catCount = obj.getInt("count");
                    } else if (countsByCategory != null) {
                        // The count comes from the map that countCategoryItems built, looked up by
                        // this category id string.
                        catCount = (Integer) ApiCompat2.lookupOrZero(catId, countsByCategory);
                    }
                    result.add(new ItemCat(catId, catName, "", catCount));
                }
            } catch (Exception ignored) {
            }
            return result;
        }

        ArrayList idList = new ArrayList();
        for (String id : categoryIds.split(",")) {
            try {
                idList.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException ignored) {
            }
        }

        String json = readCache(cacheKey, null);
        if (json == null) return Collections.emptyList();
        try {
            LinkedHashMap map = parseCategories(json, cacheKey);
            return orderCategories(idList, map);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * Parses the category array into a map from category_id to ItemCat that keeps array order. A
     * repeated id keeps its first position but takes the later object's name and count. Counts
     * follow the same rules as in getCategories, and a malformed array or object throws
     * JSONException to the caller.
     */
    public final LinkedHashMap parseCategories(String json, String cacheKey) throws JSONException {
        LinkedHashMap result = new LinkedHashMap();
        JSONArray array = new JSONArray(json);
        HashMap countsByCategory = null;
        if (array.length() > 0) {
            JSONObject first = array.getJSONObject(0);
            if (!first.has("category_count") && !first.has("count")) {
                countsByCategory = countCategoryItems(cacheKey);
            }
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            String catId = obj.getString("category_id");
            String catName = obj.getString("category_name");
            int catCount = 0;
            if (obj.has("category_count")) {
                catCount = obj.getInt("category_count");
            } else if (obj.has("count")) {
                catCount = obj.getInt("count");
            } else if (countsByCategory != null) {
                catCount = (Integer) ApiCompat2.lookupOrZero(catId, countsByCategory);
            }
            result.put(catId, new ItemCat(catId, catName, "", catCount));
        }
        return result;
    }

    /**
     * orderedIds holds Integers that are turned back into strings to look up the map. So only
     * categories with plain decimal ids can be moved forward: an id stored as "07" never equals
     * "7" and stays in the tail. Requested ids that match no category are ignored.
     */
    public static ArrayList orderCategories(ArrayList orderedIds, LinkedHashMap map) {
        ArrayList result = new ArrayList();
        HashSet seen = new HashSet();
        for (Object id : orderedIds) {
            String key = String.valueOf((Integer) id);
            ItemCat cat = (ItemCat) map.get(key);
            if (cat != null) {
                result.add(cat);
                seen.add(key);
            }
        }
        // Tail pass: every category not placed above, in the map's insertion order.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!seen.contains(entry.getKey())) {
                result.add((ItemCat) entry.getValue());
            }
        }
        return result;
    }

    /**
     * contentType 4 selects entries whose url isStreamUrl accepts; any other value selects the
     * rest. The first pass counts matching entries per group. The second pass emits an ItemCat
     * with an empty id and that group's total for each matching entry. An error, such as an entry
     * without group or url, returns the items built so far.
     */
    public final ArrayList<ItemCat> getPlaylistCategories(int contentType) {
        ArrayList result = new ArrayList();
        try {
            String playlistJson = readCache("json_playlist", null);
            if (playlistJson == null) return result;
            JSONArray array = new JSONArray(playlistJson);
            HashMap counts = new HashMap();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String group = obj.getString("group");
                if (contentType == 4) {
                    if (isStreamUrl(obj.getString("url"))) {
                        counts.put(group, (Integer) ApiCompat2.getOrZero(group, counts) + 1);
                    }
                } else if (!isStreamUrl(obj.getString("url"))) {
                    counts.put(group, (Integer) ApiCompat2.getOrZero(group, counts) + 1);
                }
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (contentType == 4) {
                    if (isStreamUrl(obj.getString("url"))) {
                        String group = obj.getString("group");
                        int count = (Integer) ApiCompat2.getOrZero(group, counts);
                        result.add(new ItemCat("", group, "", count));
                    }
                } else if (!isStreamUrl(obj.getString("url"))) {
                    String group = obj.getString("group");
                    int count = (Integer) ApiCompat2.getOrZero(group, counts);
                    result.add(new ItemCat("", group, "", count));
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static boolean isStreamUrl(String url) {
        return url.toLowerCase().contains(".ts")
                || url.toLowerCase().contains("/ts")
                || url.toLowerCase().contains(".ts?token")
                || url.toLowerCase().contains(".m3u8")
                || url.toLowerCase().contains("/m3u8")
                || url.toLowerCase().contains(".m3u8?")
                || url.toLowerCase().contains(".m3u8?token")
                || url.toLowerCase().contains(".mpd")
                || url.toLowerCase().contains("/mpd");
    }

    /**
     * For a cache key, the whole file is read into memory under cacheLock, 8192 chars at a time;
     * an empty file returns "". A missing or unreadable file, and any other key, fall through to
     * prefs. There, a stored value of another type throws ClassCastException, which gives "" for
     * update_date and null for every other key, whatever defaultValue is.
     */
    public final String readCache(String key, String defaultValue) {
        if (isCacheKey(key)) {
            synchronized (cacheLock) {
                try (FileInputStream fis = context.openFileInput(cacheFileName(key));
                     InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8)) {
                    StringBuilder sb = new StringBuilder();
                    char[] buf = new char[8192];
                    int read;
                    while ((read = isr.read(buf)) != -1) {
                        sb.append(buf, 0, read);
                    }
                    String result = sb.toString();
                    if (result != null) return result;
                } catch (Exception ignored) {}
            }
        }
        try {
            return prefs.getString(key, defaultValue);
        } catch (Exception e) {
            if (key.equals("update_date")) return "";
            return null;
        }
    }

    /**
     * Resets the parsed list for the stream keys once the file is written, so the next getter
     * parses the new data again. Cache keys go to a file, and any older copy in prefs is removed so
     * readCache's fallback cannot return stale text.
     */
    public final void writeCacheValue(String key, String value) {
        // A null value becomes an empty file, because writeFileAtomically writes nothing for null.
        // The parsed list is reset even when the write failed, so the next getter reads whatever
        // file is present.
        if (isCacheKey(key)) {
            writeFileAtomically(cacheFileName(key), value);
            if ("json_live".equals(key)) liveCache = null;
            if ("json_movie".equals(key)) movieCache = null;
            if ("json_series".equals(key)) seriesCache = null;
            try {
                if (prefs.contains(key)) {
                    prefs.edit().remove(key).apply();
                }
            } catch (Exception ignored) {}
            return;
        }
        try {
            // For ordinary keys, putString with null removes the key, so writing null clears a
            // preference.
            prefs.edit().putString(key, value).apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes to the name plus .tmp and then swaps that file in: the old file is deleted and the
     * temporary one renamed. Because cacheLock is held, no reader runs between the delete and the
     * rename. On any error the temporary file is removed and the error is swallowed, so the caller
     * gets no signal whether the write happened.
     */
    public final void writeFileAtomically(String fileName, String content) {
        synchronized (cacheLock) {
            File tmp = new File(context.getFilesDir(), fileName + ".tmp");
            File dst = new File(context.getFilesDir(), fileName);

            try {
                try (FileOutputStream fos = new FileOutputStream(tmp);
                     OutputStreamWriter osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                     BufferedWriter bw = new BufferedWriter(osw)) {
                    if (content != null) {
                        bw.write(content);
                    }
                }

                if (tmp.exists()) {
                    if (dst.exists()) dst.delete();
                    if (!tmp.renameTo(dst)) {
                        throw new IOException("Failed to rename temp file to " + fileName);
                    }
                }
            } catch (Exception e) {
                if (tmp.exists()) tmp.delete();
            }
        }
    }

    /**
     * Forgets the parsed live list, deletes live.json and the json_live_cat file, resets the size
     * counter to 0 and removes the prefs copies, since putString with null removes a key. The
     * playlist is kept.
     */
    public final void clearLiveCache() {
        liveCache = null;
        try {
            File f = new File(context.getFilesDir(), "live.json");
            if (f.exists()) f.delete();
            File cat = new File(context.getFilesDir(), "json_live_cat");
            if (cat.exists()) cat.delete();
            prefs.edit()
                    .putInt("live_size_all", 0)
                    .putString("json_live", null)
                    .putString("json_live_cat", null)
                    .apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Movie counterpart of clearLiveCache, covering movies.json, json_movie_cat and the movie
     * counter.
     */
    public final void clearMovieCache() {
        movieCache = null;
        try {
            File f = new File(context.getFilesDir(), "movies.json");
            if (f.exists()) f.delete();
            File cat = new File(context.getFilesDir(), "json_movie_cat");
            if (cat.exists()) cat.delete();
            prefs.edit()
                    .putInt("movie_size_all", 0)
                    .putString("json_movie", null)
                    .putString("json_movie_cat", null)
                    .apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Series counterpart of clearLiveCache, covering series.json, json_series_cat and the series
     * counter.
     */
    public final void clearSeriesCache() {
        seriesCache = null;
        try {
            File f = new File(context.getFilesDir(), "series.json");
            if (f.exists()) f.delete();
            File cat = new File(context.getFilesDir(), "json_series_cat");
            if (cat.exists()) cat.delete();
            prefs.edit()
                    .putInt("series_size_all", 0)
                    .putString("json_series", null)
                    .putString("json_series_cat", null)
                    .apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Does all three clears at once, with the file deletions under cacheLock. The playlist file,
     * the flags and update_date are left as they are.
     */
    public final void clearAllCache() {
        liveCache = null;
        movieCache = null;
        seriesCache = null;
        try {
            synchronized (cacheLock) {
                for (String name : new String[]{"live.json", "movies.json", "series.json", "json_live_cat", "json_movie_cat", "json_series_cat"}) {
                    File f = new File(context.getFilesDir(), name);
                    if (f.exists()) f.delete();
                }
            }
            prefs.edit()
                    .putInt("live_size_all", 0)
                    .putString("json_live", null)
                    .putString("json_live_cat", null)
                    .putInt("movie_size_all", 0)
                    .putString("json_movie", null)
                    .putString("json_movie_cat", null)
                    .putInt("series_size_all", 0)
                    .putString("json_series", null)
                    .putString("json_series_cat", null)
                    .apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores the local time as day-month-year with a 24-hour clock. update_date is not a cache
     * key, so it goes to prefs.
     */
    public final void saveUpdateDate() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        writeCacheValue("update_date", sdf.format(cal.getTime()));
    }

    /**
     * Serialises the list with Gson, formatting any Date fields as year-month-day plus time, and
     * stores it under json_playlist, which the playlist getters read. A null list leaves the
     * stored playlist unchanged.
     */
    public final void savePlaylist(ArrayList playlist) {
        if (playlist == null) return;
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd' 'HH:mm:ss").create();
        writeCacheValue("json_playlist", gson.toJson(playlist));
    }

    /**
     * Stores raw category JSON in a file named json_live_cat. A null argument is ignored, so an
     * earlier list is not replaced by an empty file.
     */
    public final void setLiveCategories(String json) {
        if (json == null) return;
        writeCacheValue("json_live_cat", json);
    }

    public final void setMovieCategories(String json) {
        if (json == null) return;
        writeCacheValue("json_movie_cat", json);
    }

    public final void setSeriesCategories(String json) {
        if (json == null) return;
        writeCacheValue("json_series_cat", json);
    }

    /**
     * Counts parsed items per category id for one of the three category keys, loading the matching
     * stream list if it is not loaded yet. Any other key gives an empty map. Each item adds one to
     * the value ApiCompat2.getOrZero reads for its category, and items without a category are
     * counted under "".
     */
    public final HashMap countCategoryItems(String cacheKey) {
        HashMap result = new HashMap();
        try {
            if ("json_live_cat".equals(cacheKey)) {
                for (CachedLive cl : getLiveStreams()) {
                    String cat = cl.category;
                    result.put(cat, (Integer) ApiCompat2.getOrZero(cat, result) + 1);
                }
            } else if ("json_movie_cat".equals(cacheKey)) {
                for (CachedMovie cm : getMovieStreams()) {
                    String cat = cm.category;
                    result.put(cat, (Integer) ApiCompat2.getOrZero(cat, result) + 1);
                }
            } else if ("json_series_cat".equals(cacheKey)) {
                for (CachedSeries cs : getSeriesStreams()) {
                    String cat = cs.category;
                    result.put(cat, (Integer) ApiCompat2.getOrZero(cat, result) + 1);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    // Members the callers use under other names.
    public final SharedPreferences getPrefs() { return prefs; }
    public final SharedPreferences getPreferences() { return prefs; }
    public final boolean getBoolean(String key) { return getBooleanPref(key); }
    /**
     * adult_content is read with the same string repair as any other flag.
     */
    public final boolean isAdultContentEnabled() { return getBooleanPref("adult_content"); }
    public final void clearData() { clearAllCache(); }
    public final JsonReader openLiveJsonReader() { return openLiveReader(); }
    public final JsonReader openMovieJsonReader() { return openMovieReader(); }
    public final JsonReader openSeriesJsonReader() { return openSeriesReader(); }

    /**
     * The cached items of one type ("movie", "series" or "channel") whose name contains the given
     * name, as unified search results.
     */
    public final ArrayList<ItemUnified> searchByName(String name, String type) {
        // name goes through the search methods' rules, so a null, blank or one-character name
        // gives an empty list, and so does an unknown type. Channel results come only from entries
        // of type "live".
        ArrayList<ItemUnified> result = new ArrayList<>();
        if ("movie".equals(type)) {
            for (ItemMovies movie : searchMovies(name)) {
                ItemUnified unified = new ItemUnified();
                unified.setName(movie.getName());
                unified.setStreamIcon(movie.getStreamIcon());
                unified.setType(type);
                unified.setStreamID(movie.getStreamID());
                unified.setRating(movie.getRating());
                result.add(unified);
            }
        } else if ("series".equals(type)) {
            for (ItemSeries series : searchSeries(name)) {
                ItemUnified unified = new ItemUnified();
                unified.setName(series.getName());
                unified.setStreamIcon(series.getCover());
                unified.setType(type);
                unified.setSeriesID(series.getSeriesID());
                unified.setRating(series.getRating());
                result.add(unified);
            }
        } else if ("channel".equals(type)) {
            for (ItemChannel channel : searchLiveChannels(name)) {
                ItemUnified unified = new ItemUnified();
                unified.setName(channel.getName());
                unified.setStreamIcon(channel.getStreamIcon());
                unified.setType(type);
                unified.setStreamID(channel.getStreamID());
                result.add(unified);
            }
        }
        return result;
    }

    // Live-screen names: every cached live channel, the channels of one category, and the sizes of
    // the pinned lists (favourites, recently watched, and the first 50 channels by name).
    /** Intent key of a single channel handed to PlayerActivity. */
    public static final String PREF_LIVE_STREAM = "live_stream";
    public final ArrayList<ItemChannel> getLiveChannels() { return getLiveStreamsByCategory("all"); }
    public final ArrayList<ItemChannel> getLiveChannelsByCategory(String categoryId) { return getLiveStreamsByCategory(categoryId); }
    /**
     * Each call builds a DBHelper and loads a whole list only to count it.
     */
    public final int getFavoriteCount() { return new DBHelper(context).getChannelList("fav_live", true).size(); }
    public final int getRecentCount() { return new DBHelper(context).getChannelList("recent_live", true).size(); }
    /**
     * Counts through getLiveChannels, so the first call loads live.json if it is not loaded yet.
     */
    public final int getHistoryCount() { return Math.min(50, getLiveChannels().size()); }

    /** Poster width of the catalogue grids in pixels: a seventh of the screen width. */
    public final float getCoverWidth() {
        // On a screen 1920 pixels wide this gives about 274.3 px; dividing by 7f keeps the
        // fraction.
        return context.getResources().getDisplayMetrics().widthPixels / 7f;
    }

    /** Posters are 2:3. */
    public final float getCoverHeight() {
        // Width times 1.5, which is about 411.4 px on that 1920-pixel screen.
        return getCoverWidth() * 1.5f;
    }

    /** The gap between posters: 12dp in pixels. */
    public final float getGridSpacing() {
        // With density 2.0, as on an xhdpi screen, this is 24 px.
        return 12 * context.getResources().getDisplayMetrics().density;
    }

    /** Access and refresh tokens of the add-playlist login, with the keys they are read under. */
    public static final String TOKEN = "token";
    public static final String REFRESH_TOKEN = "refresh_token";
    /**
     * Mutable process-wide fields without locking; a value set in one place is seen everywhere.
     */
    public static String xUIAccessToken = "";
    public static String xUIAccessTokenRefresh = "";
    public static boolean isTokenLoginRequired = true;

    /** The string value of the first "key" in a JSON text, "" when there is none. */
    public static String getStringValueFromKey(String json, String key) {
        // Pattern.quote makes characters in the key, such as '.', match literally. Only a string
        // value matches: for {"token":"abc","n":1}, the key token gives "abc" but n gives "". The
        // captured value ends at its first double quote, escaped or not. The pattern is compiled
        // on every call.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + java.util.regex.Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    /** The short EPG of one channel (Xtream get_short_epg), as the games screen reads it. */
    public static final EpgSource epg = new EpgSource();

    /**
     * Holds no state; the static epg field is the shared instance.
     */
    public static final class EpgSource {
        public ArrayList<solvotor.pro.item.ItemEPG> getEPGData(String serverUrl, String user, String pass, String categoryId, String streamId, String num) throws org.json.JSONException {
            ArrayList<solvotor.pro.item.ItemEPG> list = new ArrayList<>();
            String response = ApplicationUtil.postWithAuth(serverUrl, ApplicationUtil.INSTANCE.buildAuthBodyWithExtra("get_short_epg", "stream_id", streamId, user, pass));
            // An empty response gives an empty list. A response that is not a JSON object throws
            // JSONException to the caller, and a response without an epg_listings array also gives
            // an empty list.
            if (response.isEmpty()) return list;
            org.json.JSONArray listings = new org.json.JSONObject(response).optJSONArray("epg_listings");
            for (int i = 0; listings != null && i < listings.length(); i++) {
                org.json.JSONObject o = listings.getJSONObject(i);
                String title = o.optString("title");
                String decoded;
                try {
                    // The title is decoded as Base64. A title that is not valid Base64 makes
                    // decode throw IllegalArgumentException and is kept as it is. Both the raw and
                    // the decoded title go into the ItemEPG, with start, end and the two
                    // timestamps as strings ("" when absent).
                    decoded = new String(android.util.Base64.decode(title, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    decoded = title;
                }
                list.add(new solvotor.pro.item.ItemEPG(title, decoded, o.optString("start"), o.optString("end"), o.optString("start_timestamp"), o.optString("stop_timestamp")));
            }
            return list;
        }
    }
}
