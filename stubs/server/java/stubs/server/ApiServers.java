/*
 * Stand-ins for the outside APIs and pages the app calls (stubs/server, test-side code):
 *  - TMDB (api.themoviedb.org /3/movie/{id}/credits, /3/movie/{id}/images, /3/search/tv,
 *    /3/tv/{id}/credits; image.tmdb.org /t/p/{size}/{file}) from the catalogue's tmdb ids and cast,
 *    with the per-run key the panel hands out as tmdb_key;
 *  - the AI chat APIs (generativelanguage.googleapis.com :generateContent; api.openai.com,
 *    api.deepseek.com, api.groq.com chat/completions) in the shapes GeminiCallback,
 *    OpenAiCompatCallback, AiJsonProcessor and AiRecommendationRepository parse, suggesting
 *    catalogue titles that share words with the question or the history in the prompt;
 *  - the sports scoreboard (site.api.espn.com /apis/site/v2/sports/{sport}/{league}/scoreboard?
 *    dates=yyyyMMdd), pairing stubs/server/data/sports.json teams per date, scored by the clock,
 *    team logos from a.espncdn.com;
 *  - the web pages (portal, checkout, app-pages, policy-site, player-portal), the speed-test files
 *    (speedtest.example, proof.ovh.net), the subtitle files (example.com/subtitles) and the
 *    launcher's default Lottie art (media-host.example/lottie/*.json, the launcher_* fallbacks).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ApiServers {
    private final XtreamServer xtream;
    private final PanelServer panel;
    private final JsonObject sports;

    ApiServers(XtreamServer xtream, PanelServer panel, JsonObject sports) {
        this.xtream = xtream;
        this.panel = panel;
        this.sports = sports;
    }

    boolean handle(Http r) throws IOException {
        switch (r.host) {
            case "api.themoviedb.org" -> tmdb(r);
            // Every path on these two hosts gets a 120x180 PNG from XtreamServer.png for that
            // path, whatever size segment or file name the URL carries. The real image hosts serve
            // the stored picture, at the requested size where the path asks for one.
            case "image.tmdb.org", "a.espncdn.com" -> r.send(200, "image/png", XtreamServer.png(r.path, 120, 180));
            case "generativelanguage.googleapis.com", "api.openai.com", "api.deepseek.com", "api.groq.com" -> ai(r);
            case "site.api.espn.com" -> scoreboard(r);
            case "speedtest.example", "proof.ovh.net" -> speedTest(r);
            case "example.com" -> subtitle(r);
            case "portal.example", "checkout.example", "app-pages.example", "policy-site.example", "player-portal.example" -> page(r);
            case "media-host.example" -> {
                if (!r.path.startsWith("/lottie/")) return false;
                lottie(r);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    // ---- TMDB ----------------------------------------------------------------------------

    private void tmdb(Http r) throws IOException {
        if (!r.header("Authorization").equals("Bearer " + panel.tmdbKey) && !r.param("api_key").equals(panel.tmdbKey)) {
            r.json(401, Map.of("success", false, "status_code", 7,
                    "status_message", "Invalid API key: You must be granted a valid key."));
            return;
        }
        Matcher m = Pattern.compile("/3/(movie|tv)/([^/]+)/(credits|images)").matcher(r.path);
        if (r.path.equals("/3/search/tv")) {
            String q = fold(r.param("query"));
            List<Map<String, Object>> results = new ArrayList<>();
            for (JsonElement e : xtream.items("series")) {
                JsonObject s = e.getAsJsonObject();
                if (q.isEmpty() || !s.has("tmdb_id") || !fold(s.get("name").getAsString()).contains(q)) continue;
                Map<String, Object> hit = new LinkedHashMap<>();
                hit.put("id", XtreamServer.id(s.get("tmdb_id")));
                hit.put("name", s.get("name").getAsString());
                hit.put("original_name", s.get("name").getAsString());
                hit.put("first_air_date", XtreamServer.str(s, "release_date"));
                hit.put("overview", XtreamServer.str(s, "plot"));
                hit.put("poster_path", "/" + s.get("tmdb_id").getAsString() + "-poster.jpg");
                hit.put("vote_average", XtreamServer.rating(s));
                results.add(hit);
            }
            r.json(200, Map.of("page", 1, "results", results, "total_pages", 1, "total_results", results.size()));
            return;
        }
        JsonObject item = null;
        if (m.matches()) item = byTmdbId(m.group(1).equals("movie") ? "vod_streams" : "series", m.group(2));
        if (item == null) {
            r.json(404, Map.of("success", false, "status_code", 34,
                    "status_message", "The resource you requested could not be found."));
            return;
        }
        Object id = XtreamServer.id(item.get("tmdb_id"));
        if (m.group(3).equals("credits")) {
            List<Map<String, Object>> cast = new ArrayList<>();
            List<String> names = XtreamServer.names(item.getAsJsonArray("cast"));
            for (int i = 0; i < names.size(); i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                // TMDB returns real person ids and character names. Here each cast id is the
                // name's hash folded into 100000..999999, and the character is only "Personagem"
                // plus its 1-based position, so the same name gets the same id everywhere.
                int person = Math.abs(names.get(i).hashCode() % 900000) + 100000;
                c.put("id", person);
                c.put("name", names.get(i));
                c.put("character", "Personagem " + (i + 1));
                c.put("profile_path", "/person-" + person + ".jpg");
                c.put("order", i);
                cast.add(c);
            }
            List<Map<String, Object>> crew = new ArrayList<>();
            String director = XtreamServer.str(item, "director");
            if (!director.isEmpty()) crew.add(Map.of("id", Math.abs(director.hashCode() % 900000) + 100000,
                    "name", director, "job", "Director", "department", "Directing"));
            r.json(200, Map.of("id", id, "cast", cast, "crew", crew));
        } else {
            String tid = m.group(2);
            // TMDB lists the images it actually holds. This answer is always two 1280x720
            // backdrops, one 500x750 poster and no logos, with file names built from the tmdb id
            // in the path; those files exist only as the generated PNGs of the image host above.
            List<Map<String, Object>> backdrops = List.of(image("/" + tid + "-backdrop.jpg", 1280, 720),
                    image("/" + tid + "-backdrop-2.jpg", 1280, 720));
            List<Map<String, Object>> posters = List.of(image("/" + tid + "-poster.jpg", 500, 750));
            r.json(200, Map.of("id", id, "backdrops", backdrops, "posters", posters, "logos", List.of()));
        }
    }

    private JsonObject byTmdbId(String kind, String id) {
        for (JsonElement e : xtream.items(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("tmdb_id") && o.get("tmdb_id").getAsString().equals(id)) return o;
        }
        return null;
    }

    private static Map<String, Object> image(String path, int w, int h) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("file_path", path);
        m.put("width", w);
        m.put("height", h);
        m.put("aspect_ratio", (double) w / h);
        m.put("iso_639_1", null);
        return m;
    }

    // ---- AI chat ---------------------------------------------------------------------------

    private void ai(Http r) throws IOException {
        boolean gemini = r.host.startsWith("generativelanguage");
        if (!r.method.equals("POST") || !(gemini ? r.path.endsWith(":generateContent") : r.path.endsWith("/chat/completions"))) {
            r.json(404, Map.of("error", Map.of("code", 404, "message", "Not found: " + r.path)));
            return;
        }
        String key = gemini ? (r.query.containsKey("key") ? r.param("key") : r.header("x-goog-api-key"))
                : r.header("Authorization").replaceFirst("^Bearer ", "");
        if (!key.equals(panel.aiKey)) {
            if (gemini) {
                r.json(400, Map.of("error", Map.of("code", 400, "status", "INVALID_ARGUMENT",
                        "message", "API key not valid. Please pass a valid API key.")));
            } else {
                r.json(401, Map.of("error", Map.of("type", "invalid_request_error", "code", "invalid_api_key",
                        "message", "Incorrect API key provided.")));
            }
            return;
        }
        JsonObject req = JsonParser.parseString(r.bodyText()).getAsJsonObject();
        String prompt, model;
        if (gemini) {
            JsonArray contents = req.getAsJsonArray("contents");
            JsonArray parts = contents.get(contents.size() - 1).getAsJsonObject().getAsJsonArray("parts");
            prompt = parts.get(0).getAsJsonObject().get("text").getAsString();
            model = r.path.substring(r.path.lastIndexOf('/') + 1, r.path.indexOf(':', r.path.lastIndexOf('/')));
        } else {
            JsonArray messages = req.getAsJsonArray("messages");
            prompt = messages.get(messages.size() - 1).getAsJsonObject().get("content").getAsString();
            model = req.has("model") ? req.get("model").getAsString() : "";
        }
        // No model runs here: the reply is the JSON text of the map that suggest builds from
        // catalogue word overlap, so the same prompt always gives the same answer. The real chat
        // APIs write free text that may be malformed or differ between calls.
        String answer = Http.GSON.toJson(suggest(prompt));
        r.note = model + ": " + answer;
        long now = System.currentTimeMillis() / 1000;
        // Both reply shapes report usage as the count of distinct kept words that words() finds in
        // the prompt and the answer, not the model tokens the real APIs count.
        if (gemini) {
            r.json(200, Map.of(
                    "candidates", List.of(Map.of("content", Map.of("parts", List.of(Map.of("text", answer)), "role", "model"),
                            "finishReason", "STOP", "index", 0)),
                    "usageMetadata", Map.of("promptTokenCount", words(prompt).size(), "candidatesTokenCount", words(answer).size()),
                    "modelVersion", model));
        } else {
            r.json(200, Map.of("id", "chatcmpl-" + now, "object", "chat.completion", "created", now, "model", model,
                    "choices", List.of(Map.of("index", 0, "message", Map.of("role", "assistant", "content", answer),
                            "finish_reason", "stop")),
                    "usage", Map.of("prompt_tokens", words(prompt).size(), "completion_tokens", words(answer).size())));
        }
    }

    /**
     * Reads the prompt the app builds: the search screen's question after "Pergunta do usuário:",
     * or the recommender's history line and its requested type ('movie' or 'series'). Catalogue
     * items (adult ones left out) are scored by the words they share with that text through their
     * name, genre, plot (a channel's programme titles) and category; history titles count through
     * their genres. Up to ten best.
     */
    private Map<String, Object> suggest(String prompt) {
        String query;
        Set<String> types = new HashSet<>(List.of("movie", "series", "channel"));
        Set<String> exclude = new HashSet<>();
        int q = prompt.indexOf("Pergunta do usuário:");
        Matcher type = Pattern.compile("do tipo '(movie|series)'").matcher(prompt);
        if (q >= 0) {
            query = prompt.substring(q + "Pergunta do usuário:".length());
            // A question that names a kind ("filme", "série", "canal") asks for that kind only.
            Set<String> named = new HashSet<>();
            for (String w : fold(query).split("[^a-z0-9]+")) {
                if (w.startsWith("filme")) named.add("movie");
                if (w.startsWith("serie")) named.add("series");
                if (w.startsWith("cana") || w.equals("radio") || w.equals("radios")) named.add("channel");
            }
            if (!named.isEmpty()) types = named;
        } else if (type.find()) {
            types = Set.of(type.group(1));
            Matcher h = Pattern.compile("favoritados:\\s*\\n(.*)\\n").matcher(prompt);
            String history = h.find() ? h.group(1).trim() : "";
            StringBuilder sb = new StringBuilder();
            if (!history.startsWith("Nenhum histórico")) {
                for (String title : history.split(",")) {
                    exclude.add(fold(title.trim()));
                    for (Item it : catalogue()) if (fold(it.name).equals(fold(title.trim()))) sb.append(' ').append(it.genre);
                }
            }
            query = sb.toString();
        } else {
            query = prompt;
        }
        Set<String> wanted = words(query);
        List<Item> ranked = new ArrayList<>();
        for (Item it : catalogue()) {
            if (!types.contains(it.type) || exclude.contains(fold(it.name))) continue;
            Set<String> w = words(it.name + " " + it.genre + " " + it.plot + " " + it.category);
            w.retainAll(wanted);
            it.score = w.size() + (wanted.isEmpty() ? it.rating / 10 : 0);
            if (it.score > 0) ranked.add(it);
        }
        ranked.sort(Comparator.comparingDouble((Item it) -> -it.score).thenComparing(it -> -it.rating));
        List<Map<String, String>> out = new ArrayList<>();
        for (Item it : ranked.subList(0, Math.min(10, ranked.size()))) out.add(Map.of("nome", it.name, "tipo", it.type));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("mensagem", out.isEmpty() ? "Não encontrei títulos do catálogo para esse pedido."
                : "Separei " + out.size() + (out.size() == 1 ? " título" : " títulos") + " do catálogo para você.");
        answer.put("sugestoes", out);
        return answer;
    }

    private static final class Item {
        String name, type, genre = "", plot = "", category = "";
        double rating, score;
    }

    private List<Item> catalogue() {
        List<Item> out = new ArrayList<>();
        for (String[] kind : new String[][] {{"vod_streams", "movie", "vod_categories"}, {"series", "series", "series_categories"},
                {"live_streams", "channel", "live_categories"}}) {
            for (JsonElement e : xtream.items(kind[0])) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("is_adult") && o.get("is_adult").getAsInt() == 1) continue;
                Item it = new Item();
                it.name = o.get("name").getAsString();
                it.type = kind[1];
                if (o.has("genre")) it.genre = o.get("genre").getAsString();
                if (o.has("plot")) it.plot = o.get("plot").getAsString();
                if (o.has("programs")) {
                    StringBuilder sb = new StringBuilder();
                    for (JsonElement p : o.getAsJsonArray("programs")) sb.append(' ').append(p.getAsJsonArray().get(0).getAsString());
                    it.plot = sb.toString();
                }
                it.rating = XtreamServer.rating(o);
                JsonObject cat = xtream.find(kind[2], "category_id", XtreamServer.str(o, "category_id"));
                if (cat != null) it.category = cat.get("category_name").getAsString();
                out.add(it);
            }
        }
        return out;
    }

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    private static final Set<String> STOP = Set.of("uma", "uns", "umas", "que", "para", "por", "com", "sem", "dos", "das",
            "nos", "nas", "mais", "muito", "algo", "algum", "alguma", "quero", "queria", "gostaria", "ver", "assistir",
            "hoje", "agora", "tem", "sobre", "como", "qual", "quais", "ser", "voce", "the", "and",
            "filme", "filmes", "serie", "series", "canal", "canais");

    /** Words of three letters or more, accents folded, function words dropped, cut to 5 letters. */
    private static Set<String> words(String s) {
        Set<String> out = new HashSet<>();
        for (String w : fold(s).split("[^a-z0-9]+")) {
            if (w.length() < 3 || STOP.contains(w)) continue;
            out.add(w.length() > 5 ? w.substring(0, 5) : w);
        }
        return out;
    }

    // ---- sports scoreboard ----------------------------------------------------------------

    private void scoreboard(Http r) throws IOException {
        Matcher m = Pattern.compile("/apis/site/v2/sports/([^/]+)/([^/]+)/scoreboard").matcher(r.path);
        JsonObject league = null;
        if (m.matches()) {
            for (JsonElement e : sports.getAsJsonArray("leagues")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("sport").getAsString().equals(m.group(1)) && l.get("slug").getAsString().equals(m.group(2))) league = l;
            }
        }
        if (league == null) {
            r.json(400, Map.of("code", 400, "detail", "Failed to get league scoreboard"));
            return;
        }
        LocalDate date;
        try {
            String d = r.param("dates");
            date = d.isEmpty() ? LocalDate.now(ZoneOffset.UTC) : LocalDate.parse(d, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            r.json(400, Map.of("code", 400, "detail", "Invalid dates parameter"));
            return;
        }
        r.json(200, events(league, date, System.currentTimeMillis()));
    }

    /** Teams meet in a round that turns with the date; each game's state follows the clock. */
    private Map<String, Object> events(JsonObject league, LocalDate date, long now) {
        JsonArray teams = league.getAsJsonArray("teams");
        JsonArray kickoffs = league.getAsJsonArray("kickoffs");
        int n = teams.size();
        long day = date.toEpochDay();
        // The real scoreboard lists the games actually scheduled. Here the games are invented by
        // round-robin rotation: team 0 stays put and the others turn by epoch day mod n-1. For n=4
        // on a day with shift 2, order becomes [0,3,1,2], which pairs 0 against 2 and 3 against 1.
        // With an odd n, the team at the middle of order sits out.
        int shift = n < 2 ? 0 : (int) Math.floorMod(day, n - 1);
        List<Integer> order = new ArrayList<>();
        order.add(0);
        for (int i = 0; i < n - 1; i++) order.add(1 + Math.floorMod(i + shift, n - 1));
        String slug = league.get("slug").getAsString();
        long minutes = league.get("minutes").getAsLong();
        List<Map<String, Object>> events = new ArrayList<>();
        for (int g = 0; g < n / 2 && kickoffs.size() > 0; g++) {
            JsonArray home = teams.get(order.get(g)).getAsJsonArray(), away = teams.get(order.get(n - 1 - g)).getAsJsonArray();
            LocalTime t = LocalTime.parse(kickoffs.get(g % kickoffs.size()).getAsString());
            Instant start = date.atTime(t).toInstant(ZoneOffset.UTC);
            long elapsed = (now - start.toEpochMilli()) / 60_000L;
            String state = elapsed < 0 ? "pre" : elapsed < minutes ? "in" : "post";
            String id = slug.replaceAll("[^a-z0-9]", "") + date.format(DateTimeFormatter.BASIC_ISO_DATE) + g;
            int seed = Math.abs((id + home.get(0).getAsString()).hashCode());
            boolean soccer = league.get("sport").getAsString().equals("soccer");
            int scale = soccer ? 4 : league.get("sport").getAsString().equals("basketball") ? 120 : 35;
            double progress = state.equals("pre") ? 0 : Math.min(1.0, (double) elapsed / minutes);
            // Scores are not live results. Each grows in a straight line from 0 to a final seeded
            // by the id hash as elapsed minutes approach the league's length. Soccer ends on 0..3
            // per side; basketball adds a base of 60 to 0..119. For example, a basketball seed of
            // 1000 at half time gives (40+60)*0.5 = 50.
            int homeScore = (int) Math.round((seed % scale + (soccer ? 0 : scale / 2)) * progress);
            int awayScore = (int) Math.round(((seed / 7) % scale + (soccer ? 0 : scale / 2)) * progress);
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("id", state.equals("pre") ? "1" : state.equals("in") ? "2" : "3");
            type.put("name", state.equals("pre") ? "STATUS_SCHEDULED" : state.equals("in") ? "STATUS_IN_PROGRESS" : "STATUS_FINAL");
            type.put("state", state);
            type.put("completed", state.equals("post"));
            String detail = state.equals("pre") ? DateTimeFormatter.ofPattern("HH:mm").format(t) + " UTC"
                    : state.equals("in") ? (soccer ? Math.min(elapsed, 90) + "'" : "Em andamento") : (soccer ? "FT" : "Final");
            type.put("description", state.equals("pre") ? "Scheduled" : state.equals("in") ? "In Progress" : "Final");
            type.put("detail", detail);
            type.put("shortDetail", detail);
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("clock", state.equals("in") ? elapsed * 60 : 0);
            status.put("displayClock", state.equals("in") ? elapsed + "'" : "0'");
            // Soccer switches to period 2 after minute 50 and caps its shown minute at 90. Every
            // other sport reports period 4 as soon as the game starts, unlike the real feed, which
            // gives the current period.
            status.put("period", state.equals("pre") ? 0 : soccer ? (elapsed < 50 ? 1 : 2) : 4);
            status.put("type", type);
            String dateText = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'").withZone(ZoneOffset.UTC).format(start);
            Map<String, Object> competition = new LinkedHashMap<>();
            competition.put("id", id);
            competition.put("date", dateText);
            competition.put("venue", Map.of("fullName", "Estádio " + home.get(0).getAsString()));
            competition.put("competitors", List.of(competitor(home, "home", state, homeScore, homeScore > awayScore),
                    competitor(away, "away", state, awayScore, awayScore > homeScore)));
            competition.put("status", status);
            List<String> names = XtreamServer.names(league.getAsJsonArray("broadcasts"));
            competition.put("broadcasts", List.of(Map.of("market", "national", "names", names)));
            competition.put("geoBroadcasts", names.stream().map(b -> Map.of("type", Map.of("shortName", "TV"),
                    "market", Map.of("type", "National"), "media", Map.of("shortName", b))).toList());
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("id", id);
            event.put("uid", "s:" + slug + "~e:" + id);
            event.put("date", dateText);
            event.put("name", away.get(0).getAsString() + " at " + home.get(0).getAsString());
            event.put("shortName", away.get(1).getAsString() + " @ " + home.get(1).getAsString());
            event.put("competitions", List.of(competition));
            event.put("status", status);
            events.add(event);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("leagues", List.of(Map.of("id", slug, "name", league.get("name").getAsString(),
                "abbreviation", league.get("abbreviation").getAsString(), "slug", slug)));
        out.put("day", Map.of("date", date.toString()));
        out.put("events", events);
        return out;
    }

    private static Map<String, Object> competitor(JsonArray team, String side, String state, int score, boolean winner) {
        Map<String, Object> t = new LinkedHashMap<>();
        String abbr = team.get(1).getAsString();
        t.put("id", String.valueOf(Math.abs(abbr.hashCode() % 10000)));
        t.put("displayName", team.get(0).getAsString());
        t.put("shortDisplayName", team.get(0).getAsString());
        t.put("name", team.get(0).getAsString());
        t.put("abbreviation", abbr);
        t.put("logo", "https://a.espncdn.com/i/teamlogos/" + abbr.toLowerCase(Locale.ROOT) + ".png");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", t.get("id"));
        c.put("homeAway", side);
        c.put("winner", state.equals("post") && winner);
        c.put("team", t);
        c.put("score", String.valueOf(score));
        return c;
    }

    // ---- pages, speed test, subtitles ----------------------------------------------------

    /** The launcher's default Lottie art (background and logo): one solid square, 48x48, looping 1 s. */
    private void lottie(Http r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".json", "");
        String color = name.contains("logo") ? "#3d7bd9" : "#1b2a4a";
        r.text(200, "application/json", "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":48,\"h\":48,\"nm\":\"" + name
                + "\",\"ddd\":0,\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":1,\"nm\":\"solid\",\"sr\":1,\"ks\":{\"o\":{\"a\":0,\"k\":100},"
                + "\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[24,24,0]},\"a\":{\"a\":0,\"k\":[24,24,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},"
                + "\"ao\":0,\"sw\":48,\"sh\":48,\"sc\":\"" + color + "\",\"ip\":0,\"op\":30,\"st\":0,\"bm\":0}]}");
    }

    private void page(Http r) throws IOException {
        String body;
        if (r.host.equals("checkout.example")) {
            // A billing stand-in answers unpaid: the page shows the order but takes no payment.
            body = "<h1>Checkout</h1><p>Revendedor: " + escape(r.param("reseller_phone"))
                    + "</p><p>Pagamento indisponível neste ambiente: nenhuma cobrança foi feita.</p>";
        } else {
            body = "<h1>" + escape(r.host) + "</h1><p>Página " + escape(r.path) + "</p>";
        }
        r.text(200, "text/html; charset=utf-8", "<!doctype html><html><head><meta charset=\"utf-8\"><title>"
                + escape(r.host) + "</title></head><body>" + body + "</body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** GET gives a file of the size its name says (1Mo.dat: 1 MB, 10Mb.dat: 10 MB); POST is swallowed. */
    private void speedTest(Http r) throws IOException {
        if (r.method.equals("POST") || r.method.equals("PUT")) {
            r.note = "upload " + r.body.length + " bytes";
            r.text(200, "text/plain", String.valueOf(r.body.length));
            return;
        }
        Matcher m = Pattern.compile("(\\d+)M[ob]\\.dat$").matcher(r.path);
        if (!m.find()) {
            r.text(404, "text/plain", "Not Found");
            return;
        }
        r.send(200, "application/octet-stream", new byte[Integer.parseInt(m.group(1)) * 1_000_000]);
    }

    /** example.com/subtitles/name.srt|vtt: one cue naming the file. */
    private void subtitle(Http r) throws IOException {
        Matcher m = Pattern.compile("/subtitles/([\\w.-]+)\\.(srt|vtt)").matcher(r.path);
        if (!m.matches()) {
            r.text(404, "text/plain", "Not Found");
            return;
        }
        String cue = "00:00:00,000 --> 00:00:05,000\n" + m.group(1).replace('_', ' ') + "\n";
        if (m.group(2).equals("srt")) {
            r.text(200, "application/x-subrip; charset=utf-8", "1\n" + cue);
        } else {
            r.text(200, "text/vtt; charset=utf-8", "WEBVTT\n\n" + cue.replace(',', '.'));
        }
    }
}
