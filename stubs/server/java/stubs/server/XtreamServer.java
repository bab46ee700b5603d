/*
 * Stand-in for the user's Xtream-codes IPTV server (stubs/server, test-side code). It replaces a
 * real player_api.php / get.php host and its stream paths, answering from the data set
 * stubs/server/data/catalog.json in the field names the app's parsers read (LoadLogin,
 * ApiRepository, JSHelper, CatalogSyncWorker, ContentCheckWorker, LoadMovieID, LoadSeriesID,
 * LoadEpg, LoadEpgFull). Credentials come as a query (GET), an url-encoded or a multipart form
 * (POST). EPG times are laid out around the moment of each request, titles and descriptions in
 * Base64. Streams answer a tiny generated media file (0.5 s of silent WAV, or an HLS playlist of
 * empty WebVTT segments).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Accounts from the data set get their expiry and creation times fixed relative to construction
 * time, and trial accounts opened later join the same concurrent map but not accountOrder, so
 * firstAccount never returns a trial. handle routes a request by path to playerApi, playlist,
 * stream or the png placeholder, and returns false for any other path so the caller can answer it.
 * Responses are built fresh from the shared JsonObject as ordered maps, with items found by linear
 * scans. The one piece of mutable state apart from the accounts is liveSequence, which each live
 * HLS playlist request advances.
 */
final class XtreamServer {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    /** The start of a timeshift path, in the server's time (UTC, as the login's timezone says). */
    static final DateTimeFormatter SHIFT_START = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm");

    static final class Account {
        final String username, password, status, message;
        final long expires, created;
        final int maxConnections;
        final boolean trial;

        Account(String username, String password, String status, String message, long expires, long created,
                int maxConnections, boolean trial) {
            this.username = username;
            this.password = password;
            this.status = status;
            this.message = message;
            this.expires = expires;
            this.created = created;
            this.maxConnections = maxConnections;
            this.trial = trial;
        }

        boolean expired(long now) {
            return expires <= now;
        }

        String status(long now) {
            return expired(now) ? "Expired" : status;
        }
    }

    private final JsonObject data;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final List<String> accountOrder = new ArrayList<>();
    private final java.util.concurrent.atomic.AtomicLong liveSequence = new java.util.concurrent.atomic.AtomicLong();

    XtreamServer(JsonObject data) {
        this.data = data;
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account acc = new Account(a.get("username").getAsString(), a.get("password").getAsString(),
                    a.get("status").getAsString(), a.get("message").getAsString(),
                    now + a.get("expires_in_days").getAsLong() * 86_400_000L,
                    now - a.get("created_days_ago").getAsLong() * 86_400_000L,
                    a.get("max_connections").getAsInt(), false);
            accounts.put(acc.username, acc);
            accountOrder.add(acc.username);
        }
    }

    /** The data set's first active (or expired) account, or null when it holds none. */
    Account firstAccount(boolean active) {
        long now = System.currentTimeMillis();
        for (String u : accountOrder) if (accounts.get(u).expired(now) != active) return accounts.get(u);
        return null;
    }

    Account account(String username) {
        return accounts.get(username);
    }

    /** Opens a trial account on this server (the panel's trial helpers ask for it). */
    Account addTrial(int hours, int maxConnections) {
        long now = System.currentTimeMillis();
        String name = "teste" + (100000 + new java.security.SecureRandom().nextInt(900000));
        Account a = new Account(name, StubServers.randomToken().substring(0, 10), "Active", "Conta de teste",
                now + hours * 3_600_000L, now, maxConnections, true);
        accounts.put(name, a);
        return a;
    }

    JsonArray items(String kind) {
        return data.getAsJsonArray(kind);
    }

    boolean handle(Http r) throws IOException {
        if (r.path.endsWith("/player_api.php")) {
            playerApi(r);
        } else if (r.path.endsWith("/get.php")) {
            playlist(r);
        } else if (r.path.matches("/(live|movie|series|timeshift)/.+")) {
            stream(r);
        } else if (r.path.startsWith("/images/")) {
            r.send(200, "image/png", png(r.path, 96, 96));
        } else {
            return false;
        }
        return true;
    }

    /** The account whose name and password the request carries, or null. */
    private Account authorise(String username, String password) {
        Account a = accounts.get(username);
        return a != null && a.password.equals(password) ? a : null;
    }

    private void playerApi(Http r) throws IOException {
        long now = System.currentTimeMillis();
        Account a = authorise(r.param("username"), r.param("password"));
        String action = r.param("action");
        r.note = action.isEmpty() ? "login" : action;
        if (a == null) {
            // Such servers refuse wrong credentials with auth 0 and no account fields.
            r.json(200, Map.of("user_info", Map.of("auth", 0)));
            return;
        }
        if (action.isEmpty()) {
            r.json(200, login(r, a, now));
            return;
        }
        if (a.expired(now)) {
            r.json(200, new ArrayList<>());
            return;
        }
        String base = "http://" + r.header("Host");
        switch (action) {
            case "get_live_categories" -> r.json(200, categories("live_categories"));
            case "get_vod_categories" -> r.json(200, categories("vod_categories"));
            case "get_series_categories" -> r.json(200, categories("series_categories"));
            case "get_live_streams" -> r.json(200, liveStreams(r.param("category_id"), base, now));
            case "get_vod_streams" -> r.json(200, vodStreams(r.param("category_id"), now));
            case "get_series" -> r.json(200, seriesList(r.param("category_id"), now));
            case "get_vod_info" -> r.json(200, vodInfo(r.param("vod_id"), now));
            case "get_series_info" -> r.json(200, seriesInfo(r.param("series_id"), now));
            case "get_short_epg" -> r.json(200, Map.of("epg_listings", epg(r.param("stream_id"), now, false, r.param("limit"))));
            case "get_simple_data_table" -> r.json(200, Map.of("epg_listings", epg(r.param("stream_id"), now, true, "")));
            default -> r.json(200, new ArrayList<>());
        }
    }

    private Map<String, Object> login(Http r, Account a, long now) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("username", a.username);
        user.put("password", a.password);
        user.put("message", a.message);
        user.put("auth", 1);
        user.put("status", a.status(now));
        user.put("exp_date", String.valueOf(a.expires / 1000));
        user.put("is_trial", a.trial ? "1" : "0");
        // The stub reports active_cons as a fixed "0", whereas a real panel reports the account's
        // open connections; stream() also never counts connections against maxConnections.
        user.put("active_cons", "0");
        user.put("created_at", String.valueOf(a.created / 1000));
        user.put("max_connections", String.valueOf(a.maxConnections));
        user.put("allowed_output_formats", formats());
        Map<String, Object> server = new LinkedHashMap<>();
        server.put("xui", true);
        server.put("version", "1.5.12");
        server.put("url", r.host);
        server.put("port", String.valueOf(r.localPort()));
        server.put("https_port", "443");
        server.put("server_protocol", "http");
        server.put("rtmp_port", "8880");
        server.put("timezone", "UTC");
        server.put("timestamp_now", now / 1000);
        server.put("time_now", TIME.format(Instant.ofEpochMilli(now)));
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("user_info", user);
        root.put("server_info", server);
        return root;
    }

    private List<Map<String, Object>> categories(String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : items(kind)) {
            JsonObject c = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("category_id", c.get("category_id").getAsString());
            m.put("category_name", c.get("category_name").getAsString());
            m.put("parent_id", 0);
            out.add(m);
        }
        return out;
    }

    private List<String> formats() {
        return names(data.getAsJsonArray("output_formats"));
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static int number(JsonObject o, String key, int otherwise) {
        return o.has(key) ? o.get(key).getAsInt() : otherwise;
    }

    /** An id as such servers send it: a number when it is one, else the text. */
    static Object id(JsonElement e) {
        String s = e.getAsString();
        return s.matches("\\d{1,9}") ? (Object) Integer.parseInt(s) : s;
    }

    /** The rating out of 10 the data gives, 0 when it gives none. */
    static double rating(JsonObject o) {
        return str(o, "rating").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(str(o, "rating")) : 0;
    }

    /** The item's categories: its category_id, then any others the data lists under category_ids. */
    private static List<Object> categoryIds(JsonObject o) {
        List<Object> out = new ArrayList<>();
        if (o.has("category_id")) out.add(id(o.get("category_id")));
        if (o.has("category_ids")) for (JsonElement e : o.getAsJsonArray("category_ids")) if (!out.contains(id(e))) out.add(id(e));
        return out;
    }

    /** A category_id filter: every item when it is empty, else the items listed in that category. */
    private static boolean inCategory(JsonObject o, String category) {
        if (category.isEmpty()) return true;
        for (Object c : categoryIds(o)) if (String.valueOf(c).equals(category)) return true;
        return false;
    }

    private static String added(JsonObject o, String key, long now) {
        return String.valueOf((now - (o.has(key) ? o.get(key).getAsLong() : 30) * 86_400_000L) / 1000);
    }

    static String poster(JsonObject o) {
        return "https://image.tmdb.org/t/p/w500/" + str(o, "tmdb_id") + "-poster.jpg";
    }

    static String backdrop(JsonObject o) {
        return "https://image.tmdb.org/t/p/w1280/" + str(o, "tmdb_id") + "-backdrop.jpg";
    }

    private List<Map<String, Object>> liveStreams(String category, String base, long now) {
        List<Map<String, Object>> out = new ArrayList<>();
        int num = 0;
        for (JsonElement e : items("live_streams")) {
            JsonObject s = e.getAsJsonObject();
            num++;
            if (!inCategory(s, category)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", num);
            m.put("name", str(s, "name"));
            m.put("stream_type", str(s, "type"));
            m.put("stream_id", id(s.get("stream_id")));
            m.put("stream_icon", base + "/images/live/" + str(s, "stream_id") + ".png");
            m.put("epg_channel_id", str(s, "epg_channel_id"));
            m.put("added", added(s, "added_days_ago", now));
            m.put("is_adult", number(s, "is_adult", 0));
            m.put("category_id", str(s, "category_id"));
            m.put("category_ids", categoryIds(s));
            m.put("custom_sid", "");
            m.put("tv_archive", s.get("tv_archive").getAsInt());
            m.put("direct_source", "");
            m.put("tv_archive_duration", number(s, "archive_days", 0));
            out.add(m);
        }
        return out;
    }

    private List<Map<String, Object>> vodStreams(String category, long now) {
        List<Map<String, Object>> out = new ArrayList<>();
        int num = 0;
        for (JsonElement e : items("vod_streams")) {
            JsonObject s = e.getAsJsonObject();
            num++;
            if (!inCategory(s, category)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", num);
            m.put("name", str(s, "name"));
            m.put("stream_type", "movie");
            m.put("stream_id", id(s.get("stream_id")));
            m.put("stream_icon", poster(s));
            m.put("rating", str(s, "rating"));
            m.put("rating_5based", rating(s) / 2);
            m.put("added", added(s, "added_days_ago", now));
            m.put("is_adult", number(s, "is_adult", 0));
            m.put("category_id", str(s, "category_id"));
            m.put("category_ids", categoryIds(s));
            m.put("container_extension", str(s, "container_extension"));
            m.put("custom_sid", "");
            m.put("direct_source", "");
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> seriesFields(JsonObject s, long now) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", str(s, "name"));
        m.put("series_id", id(s.get("series_id")));
        m.put("cover", poster(s));
        m.put("plot", str(s, "plot"));
        m.put("cast", String.join(", ", names(s.getAsJsonArray("cast"))));
        m.put("director", str(s, "director"));
        m.put("genre", str(s, "genre"));
        m.put("releaseDate", str(s, "release_date"));
        m.put("release_date", str(s, "release_date"));
        m.put("last_modified", added(s, "modified_days_ago", now));
        m.put("rating", str(s, "rating"));
        m.put("rating_5based", rating(s) / 2);
        m.put("backdrop_path", List.of(backdrop(s)));
        m.put("youtube_trailer", str(s, "youtube_trailer"));
        m.put("episode_run_time", runTime(s));
        m.put("category_id", str(s, "category_id"));
        m.put("category_ids", categoryIds(s));
        return m;
    }

    /** The series' mean episode length in minutes. */
    private static String runTime(JsonObject s) {
        long secs = 0;
        int count = 0;
        for (JsonElement season : s.getAsJsonArray("seasons")) {
            for (JsonElement ep : season.getAsJsonArray()) {
                secs += ep.getAsJsonArray().get(2).getAsLong();
                count++;
            }
        }
        return count == 0 ? "" : String.valueOf(Math.round(secs / 60.0 / count));
    }

    /** An episode's container: its fifth field when the data gives one, else the series' container_extension, else mp4. */
    private static String episodeExt(JsonObject series, JsonArray ep) {
        if (ep.size() > 4) return ep.get(4).getAsString();
        return series.has("container_extension") ? str(series, "container_extension") : "mp4";
    }

    private List<Map<String, Object>> seriesList(String category, long now) {
        List<Map<String, Object>> out = new ArrayList<>();
        int num = 0;
        for (JsonElement e : items("series")) {
            JsonObject s = e.getAsJsonObject();
            num++;
            if (!inCategory(s, category)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", num);
            m.putAll(seriesFields(s, now));
            out.add(m);
        }
        return out;
    }

    static List<String> names(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    JsonObject find(String kind, String idKey, String id) {
        for (JsonElement e : items(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(idKey).getAsString().equals(id)) return o;
        }
        return null;
    }

    private static String clock(int seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private Object vodInfo(String vodId, long now) {
        JsonObject s = find("vod_streams", "stream_id", vodId);
        if (s == null) return Map.of("info", List.of(), "movie_data", List.of());
        int secs = number(s, "duration_secs", 0);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("tmdb_id", str(s, "tmdb_id"));
        info.put("name", str(s, "name"));
        info.put("o_name", str(s, "name"));
        info.put("cover_big", poster(s));
        info.put("movie_image", poster(s));
        info.put("release_date", str(s, "release_date"));
        info.put("episode_run_time", String.valueOf(secs / 60));
        info.put("youtube_trailer", str(s, "youtube_trailer"));
        info.put("director", str(s, "director"));
        info.put("actors", String.join(", ", names(s.getAsJsonArray("cast"))));
        info.put("cast", String.join(", ", names(s.getAsJsonArray("cast"))));
        info.put("description", str(s, "plot"));
        info.put("plot", str(s, "plot"));
        info.put("genre", str(s, "genre"));
        info.put("backdrop_path", List.of(backdrop(s)));
        info.put("duration_secs", secs);
        info.put("duration", clock(secs));
        info.put("rating", str(s, "rating"));
        Map<String, Object> movie = new LinkedHashMap<>();
        movie.put("stream_id", id(s.get("stream_id")));
        movie.put("name", str(s, "name"));
        movie.put("added", added(s, "added_days_ago", now));
        movie.put("category_id", str(s, "category_id"));
        movie.put("container_extension", str(s, "container_extension"));
        movie.put("custom_sid", "");
        movie.put("direct_source", "");
        return Map.of("info", info, "movie_data", movie);
    }

    private Object seriesInfo(String seriesId, long now) {
        JsonObject s = find("series", "series_id", seriesId);
        if (s == null) return Map.of("seasons", List.of(), "info", List.of(), "episodes", List.of());
        List<Map<String, Object>> seasons = new ArrayList<>();
        Map<String, Object> episodes = new LinkedHashMap<>();
        JsonArray all = s.getAsJsonArray("seasons");
        for (int i = 0; i < all.size(); i++) {
            int season = i + 1;
            JsonArray eps = all.get(i).getAsJsonArray();
            Map<String, Object> sm = new LinkedHashMap<>();
            sm.put("season_number", season);
            sm.put("name", "Temporada " + season);
            sm.put("episode_count", eps.size());
            sm.put("cover", poster(s));
            sm.put("air_date", str(s, "release_date"));
            seasons.add(sm);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int j = 0; j < eps.size(); j++) {
                JsonArray ep = eps.get(j).getAsJsonArray();
                int secs = ep.get(2).getAsInt();
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("movie_image", backdrop(s));
                info.put("plot", ep.get(3).getAsString());
                info.put("duration_secs", secs);
                info.put("duration", clock(secs));
                info.put("rating", str(s, "rating"));
                info.put("season", season);
                Map<String, Object> em = new LinkedHashMap<>();
                em.put("id", ep.get(0).getAsString());
                em.put("episode_num", j + 1);
                em.put("title", str(s, "name") + " - S" + season + "E" + (j + 1) + " - " + ep.get(1).getAsString());
                em.put("container_extension", episodeExt(s, ep));
                em.put("info", info);
                em.put("custom_sid", "");
                em.put("added", added(s, "modified_days_ago", now));
                em.put("season", season);
                em.put("direct_source", "");
                list.add(em);
            }
            episodes.put(String.valueOf(season), list);
        }
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("seasons", seasons);
        root.put("info", seriesFields(s, now));
        root.put("episodes", episodes);
        return root;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The channel's programme cycle laid out on the clock: each cycle starts at a multiple of its
     * length since the epoch, so every request sees the same schedule around its own "now".
     * The short table is the current programme and the next ones (limit, 4 by default); the full
     * table spans the archive days (or one day) back and one day ahead, with has_archive set on
     * past programmes of channels that keep an archive.
     */
    private List<Map<String, Object>> epg(String streamId, long now, boolean full, String limit) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonObject s = find("live_streams", "stream_id", streamId);
        if (s == null) return out;
        JsonArray programs = s.getAsJsonArray("programs");
        long cycle = 0;
        for (JsonElement p : programs) cycle += p.getAsJsonArray().get(1).getAsLong() * 60_000L;
        if (cycle == 0) return out;
        boolean archive = s.get("tv_archive").getAsInt() == 1;
        long archiveDays = number(s, "archive_days", 0);
        long from = full ? now - Math.max(1, archiveDays) * 86_400_000L : now;
        long to = now + 86_400_000L;
        int max = full ? Integer.MAX_VALUE : (limit.matches("\\d+") ? Integer.parseInt(limit) : 4);
        long start = Math.floorDiv(from, cycle) * cycle;
        int index = 0;
        while (start < to && out.size() < max) {
            JsonArray p = programs.get(index % programs.size()).getAsJsonArray();
            long end = start + p.get(1).getAsLong() * 60_000L;
            if (end > from) {
                Map<String, Object> m = new LinkedHashMap<>();
                String id = streamId + String.valueOf(start / 60_000L);
                m.put("id", id);
                m.put("epg_id", id);
                m.put("title", b64(p.get(0).getAsString()));
                m.put("lang", "pt");
                m.put("start", TIME.format(Instant.ofEpochMilli(start)));
                m.put("end", TIME.format(Instant.ofEpochMilli(end)));
                m.put("description", b64(p.get(2).getAsString()));
                m.put("channel_id", str(s, "epg_channel_id"));
                m.put("start_timestamp", String.valueOf(start / 1000));
                m.put("stop_timestamp", String.valueOf(end / 1000));
                if (full) {
                    m.put("now_playing", start <= now && now < end ? 1 : 0);
                    m.put("has_archive", archive && end <= now && start >= now - archiveDays * 86_400_000L ? 1 : 0);
                }
                out.add(m);
            }
            start = end;
            index++;
        }
        return out;
    }

    /** get.php: the same catalogue as an M3U playlist (m3u_plus carries the tvg attributes). */
    private void playlist(Http r) throws IOException {
        Account a = authorise(r.param("username"), r.param("password"));
        long now = System.currentTimeMillis();
        if (a == null || a.expired(now)) {
            r.text(403, "text/plain; charset=utf-8", "Forbidden");
            return;
        }
        boolean plus = !"m3u".equals(r.param("type"));
        String output = r.param("output");
        String liveExt = output.equals("m3u8") || output.equals("hls") ? "m3u8" : "ts";
        // Live links take the asked format when the server allows it, else the other one.
        if (!formats().contains(liveExt)) liveExt = liveExt.equals("ts") ? "m3u8" : "ts";
        String base = "http://" + r.header("Host");
        String creds = a.username + "/" + a.password + "/";
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (Map<String, Object> s : liveStreams("", base, now)) {
            entry(m3u, plus, String.valueOf(s.get("epg_channel_id")), (String) s.get("name"), (String) s.get("stream_icon"),
                    categoryName("live_categories", (String) s.get("category_id")),
                    base + "/live/" + creds + s.get("stream_id") + "." + liveExt);
        }
        for (JsonElement e : items("vod_streams")) {
            JsonObject s = e.getAsJsonObject();
            entry(m3u, plus, "", str(s, "name"), poster(s), categoryName("vod_categories", str(s, "category_id")),
                    base + "/movie/" + creds + str(s, "stream_id") + "." + str(s, "container_extension"));
        }
        for (JsonElement e : items("series")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray seasons = s.getAsJsonArray("seasons");
            for (int i = 0; i < seasons.size(); i++) {
                JsonArray eps = seasons.get(i).getAsJsonArray();
                for (int j = 0; j < eps.size(); j++) {
                    String name = String.format(Locale.ROOT, "%s S%02d E%02d", str(s, "name"), i + 1, j + 1);
                    JsonArray ep = eps.get(j).getAsJsonArray();
                    entry(m3u, plus, "", name, poster(s), categoryName("series_categories", str(s, "category_id")),
                            base + "/series/" + creds + ep.get(0).getAsString() + "." + episodeExt(s, ep));
                }
            }
        }
        r.note = "m3u " + (plus ? "m3u_plus" : "m3u") + " " + liveExt;
        r.text(200, "audio/x-mpegurl; charset=utf-8", m3u.toString());
    }

    private static void entry(StringBuilder m3u, boolean plus, String id, String name, String logo, String group, String url) {
        m3u.append("#EXTINF:-1");
        if (plus) {
            m3u.append(" tvg-id=\"").append(id).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"")
                    .append(logo).append("\" group-title=\"").append(group).append('"');
        }
        m3u.append(',').append(name).append('\n').append(url).append('\n');
    }

    private String categoryName(String kind, String id) {
        JsonObject c = find(kind, "category_id", id);
        return c == null ? "" : str(c, "category_name");
    }

    /**
     * /live|movie|series/user/pass/id.ext and /timeshift/user/pass/minutes/start/id.ext. A timeshift
     * is served within the channel's archive days, from a start before now.
     */
    private void stream(Http r) throws IOException {
        String[] p = r.path.substring(1).split("/");
        String kind = p[0];
        boolean shift = kind.equals("timeshift");
        if (p.length != (shift ? 6 : 4)) {
            r.text(404, "text/plain", "Not Found");
            return;
        }
        Account a = authorise(segment(p[1]), segment(p[2]));
        long now = System.currentTimeMillis();
        if (a == null || a.expired(now)) {
            r.text(403, "text/plain", "Forbidden");
            return;
        }
        String file = p[p.length - 1];
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "ts" : file.substring(dot + 1);
        JsonObject item = switch (kind) {
            case "live", "timeshift" -> find("live_streams", "stream_id", id);
            case "movie" -> find("vod_streams", "stream_id", id);
            default -> episode(id);
        };
        if (item == null || (shift && (item.get("tv_archive").getAsInt() != 1 || !archived(item, p[3], p[4], now)))) {
            r.text(404, "text/plain", "Not Found");
            return;
        }
        r.note = kind + " " + id + "." + ext;
        if (ext.equals("m3u8")) {
            // Empty WebVTT segments, which a player reads without a codec; a live window moves on by one
            // segment each time it is asked for.
            String segment = "#EXTINF:" + (kind.equals("live") ? "1.0" : "0.5") + ",\n" + id + ".vtt\n";
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:" + (kind.equals("live") ? liveSequence.getAndIncrement() : 0) + "\n"
                    + segment + (kind.equals("live") ? segment : "#EXT-X-ENDLIST\n");
            r.text(200, "application/vnd.apple.mpegurl", playlist);
        } else if (ext.equals("vtt")) {
            r.text(200, "text/vtt", "WEBVTT\n");
        } else {
            r.send(200, "audio/wav", silentWav());
        }
    }

    /** A path segment (the name or password), percent-decoded. */
    private static String segment(String raw) {
        return java.net.URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** Whether the channel's archive holds the given minutes from start (its archive days back, up to now). */
    private static boolean archived(JsonObject channel, String minutes, String start, long now) {
        try {
            long from = LocalDateTime.parse(start, SHIFT_START).toInstant(ZoneOffset.UTC).toEpochMilli();
            return Integer.parseInt(minutes) > 0 && from < now && from >= now - number(channel, "archive_days", 0) * 86_400_000L;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private JsonObject episode(String id) {
        for (JsonElement e : items("series")) {
            for (JsonElement season : e.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement ep : season.getAsJsonArray()) {
                    if (ep.getAsJsonArray().get(0).getAsString().equals(id)) return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Half a second of silence as 8 kHz 8-bit mono PCM WAV. */
    static byte[] silentWav() {
        int samples = 4000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) b.put((byte) 128);
        return b.array();
    }

    /** A solid placeholder image whose colour follows the seed (the path asked for). */
    static byte[] png(String seed, int width, int height) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((seed.hashCode() & 0xffff) / 65535f, 0.55f, 0.75f);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
