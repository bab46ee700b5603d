/*
 * Stand-in for the app's own panel and its sibling hosts (stubs/server, test-side code). It
 * replaces https://panel.example/api, https://backend.example/api (the same, with the answer
 * sealed), https://config.example/api?check_config_hash=1 and the trial registration at
 * https://trial.example and https://register.example /api/register_app.php, answering from
 * stubs/server/data/panel.json. Requests are as ApiRepository, ConfigManager, Helper's
 * buildMultipartBody and the legacy LoadStatus/LoadTrial build them: one form field (whatever its
 * name) holding the AES-GCM sealed JSON {helper_name, application_id, ...}, and a JWT Bearer that
 * must verify when it is sent. Trials stay in force: one per device, for the hours the data set
 * gives, opened as real (expiring) accounts on the Xtream stand-in.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class PanelServer {
    private static final java.lang.reflect.Type MAP = new TypeToken<Map<String, Object>>() {}.getType();

    private final JsonObject data;
    private final Crypto crypto;
    private final XtreamServer xtream;
    private final String xtreamUrl;
    final String tmdbKey;
    final String aiKey;
    /** Trial account name per device id. */
    private final Map<String, String> trials = new ConcurrentHashMap<>();
    /** Reports sent with post_report, as received. */
    final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    PanelServer(JsonObject data, Crypto crypto, XtreamServer xtream, String xtreamUrl, String tmdbKey, String aiKey) {
        this.data = data;
        this.crypto = crypto;
        this.xtream = xtream;
        this.xtreamUrl = xtreamUrl;
        this.tmdbKey = tmdbKey;
        this.aiKey = aiKey;
    }

    boolean handle(Http r) throws IOException, GeneralSecurityException {
        switch (r.host) {
            case "panel.example", "backend.example", "config.example" -> {
                if (!r.path.equals("/api")) return false;
            }
            case "trial.example", "register.example" -> {
                if (!r.path.equals("/api/register_app.php")) return false;
            }
            default -> {
                return false;
            }
        }
        String auth = r.header("Authorization");
        if (!auth.isEmpty() && !crypto.validBearer(auth, System.currentTimeMillis() / 1000)) {
            r.note = "bad token";
            r.json(401, Map.of("NEMOSOFTS_APP", List.of(status("0", "Token inválido ou expirado"))));
            return true;
        }
        if (r.host.equals("config.example") && r.method.equals("GET") && r.query.containsKey("check_config_hash")) {
            String hash = configHash();
            r.exchange.getResponseHeaders().set("X-Config-Hash", hash);
            r.note = "config hash " + hash;
            r.json(200, Map.of("NEMOSOFTS_APP", List.of(Map.of("success", "1", "config_hash", hash))));
            return true;
        }
        JsonObject payload = payload(r);
        if (payload == null) {
            r.note = "no sealed payload";
            r.json(400, Map.of("NEMOSOFTS_APP", List.of(status("0", "Requisição inválida"))));
            return true;
        }
        r.note = payload.toString();
        String helper = text(payload, "helper_name");
        Object answer;
        if (r.path.endsWith("register_app.php")) {
            String device = text(payload, "device_id");
            if (device.isEmpty()) device = r.param("dv");
            answer = Map.of("root", registerTrial(helper, device));
        } else {
            answer = Map.of("NEMOSOFTS_APP", switch (helper) {
                case "app_details" -> appDetails();
                case "get_device_user" -> users("device_users", "device_id", text(payload, "device_id"), "Aparelho não cadastrado");
                case "get_activation_code" -> users("activation_codes", "activation_code", text(payload, "activation_code"), "Código de ativação inválido");
                case "post_report" -> report(payload);
                case "get_trial" -> trialStatus(text(payload, "device_id"));
                case "add_trial" -> addTrialStatus(text(payload, "device_id"));
                case "get_poster" -> posters(text(payload, "poster_type"));
                default -> List.of(status("0", "Função desconhecida"));
            });
        }
        String json = Http.GSON.toJson(answer);
        if (r.host.equals("backend.example")) {
            r.text(200, "text/plain; charset=utf-8", crypto.encrypt(json));
        } else {
            r.text(200, "application/json; charset=utf-8", json);
        }
        return true;
    }

    /** The sealed JSON of the single form field (any name), or of the raw body. */
    private JsonObject payload(Http r) {
        List<String> candidates = new ArrayList<>(r.form.values());
        candidates.add(r.bodyText());
        for (String c : candidates) {
            String t = c.trim();
            String plain = t.startsWith("{") ? t : crypto.decrypt(t);
            if (plain == null || !plain.trim().startsWith("{")) continue;
            try {
                return com.google.gson.JsonParser.parseString(plain).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON; try the next field
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Map<String, Object> status(String success, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("MSG", msg);
        return m;
    }

    /** A data-set section with ${xtream} replaced by the Xtream stand-in's URL. */
    private Object section(String key) {
        return Http.GSON.fromJson(data.get(key).toString().replace("${xtream}", xtreamUrl), Object.class);
    }

    private Map<String, Object> appDetails() {
        Map<String, Object> details = Http.GSON.fromJson(data.get("details"), MAP);
        details.put("tmdb_key", tmdbKey);
        details.put("ai_api_key", aiKey);
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("details", List.of(details));
        // Each list the app reads, as far as the data set holds it (ads_details may be one object).
        if (data.has("ads_details")) {
            app.put("ads_details", data.get("ads_details").isJsonArray() ? section("ads_details") : List.of(section("ads_details")));
        }
        for (String key : List.of("xui_dns", "stream_dns", "xui_dns_block", "popup_ads", "select_data", "dashboard_rows", "notification_data")) {
            if (data.has(key)) app.put(key, section(key));
        }
        return app;
    }

    /** SHA-256 of the configuration app_details hands out, so it changes whenever that does. */
    private String configHash() throws GeneralSecurityException {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(Http.GSON.toJson(appDetails()).getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(d);
    }

    private List<Object> users(String table, String key, String value, String missing) {
        List<Object> out = new ArrayList<>();
        if (!value.isEmpty()) {
            for (JsonElement e : data.getAsJsonArray(table)) {
                if (text(e.getAsJsonObject(), key).equals(value)) {
                    out.add(Http.GSON.fromJson(e.toString().replace("${xtream}", xtreamUrl), MAP));
                }
            }
        }
        out.add(out.isEmpty() ? status("0", missing) : status("1", "Usuário encontrado"));
        return out;
    }

    private List<Object> report(JsonObject p) {
        String title = text(p, "report_title"), msg = text(p, "report_msg");
        if (title.isEmpty() || msg.isEmpty()) return List.of(status("0", "Informe o tipo e a mensagem"));
        Map<String, String> report = new LinkedHashMap<>();
        for (String k : List.of("user_name", "user_pass", "report_title", "report_msg", "application_id")) report.put(k, text(p, k));
        reports.add(report);
        return List.of(status("1", "Relatório enviado (nº " + reports.size() + ")"));
    }

    /** "1": the device may ask for a trial; "2": its trial is running; "0": it was used up. */
    private List<Object> trialStatus(String device) {
        if (device.isEmpty()) return List.of(status("0", "Aparelho não identificado"));
        String name = trials.get(device);
        if (name == null) return List.of(status("1", "Teste disponível para este aparelho"));
        XtreamServer.Account a = xtream.account(name);
        if (!a.expired(System.currentTimeMillis())) return List.of(status("2", "Teste em andamento neste aparelho"));
        return List.of(status("0", "O teste deste aparelho já foi usado"));
    }

    private List<Object> addTrialStatus(String device) {
        List<Map<String, Object>> root = registerTrial("add_trial", device);
        Map<String, Object> first = root.get(0);
        return List.of(first.containsKey("user_type") ? status("1", "Teste liberado") : status("0", (String) first.get("msg")));
    }

    /** register_app.php: opens (once per device) or hands back the running trial. */
    private synchronized List<Map<String, Object>> registerTrial(String helper, String device) {
        Map<String, Object> refused = new LinkedHashMap<>();
        refused.put("success", "0");
        if (!helper.equals("get_trial") && !helper.equals("add_trial")) {
            refused.put("msg", "Função desconhecida");
            return List.of(refused);
        }
        if (device.isEmpty()) {
            refused.put("msg", "Aparelho não identificado");
            return List.of(refused);
        }
        JsonObject t = data.getAsJsonObject("trial");
        String name = trials.get(device);
        XtreamServer.Account a = name == null ? null : xtream.account(name);
        if (a == null) {
            a = xtream.addTrial(t.get("hours").getAsInt(), t.get("max_connections").getAsInt());
            trials.put(device, a.username);
        } else if (a.expired(System.currentTimeMillis())) {
            refused.put("msg", "O teste deste aparelho já foi usado");
            return List.of(refused);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_type", text(t, "user_type"));
        user.put("user_name", a.username);
        user.put("user_password", a.password);
        user.put("dns_base", xtreamUrl);
        Map<String, Object> ok = new LinkedHashMap<>();
        ok.put("success", "1");
        ok.put("msg", "Teste válido até " + XtreamServer.TIME.format(java.time.Instant.ofEpochMilli(a.expires)) + " UTC");
        return List.of(user, ok);
    }

    private List<Object> posters(String type) {
        JsonObject kinds = data.getAsJsonObject("posters");
        if (!kinds.has(type)) return List.of(status("0", "Tipo de pôster desconhecido"));
        List<Object> out = new ArrayList<>();
        for (JsonElement e : xtream.items(kinds.get(type).getAsString())) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", text(o, o.has("stream_id") ? "stream_id" : "series_id"));
            m.put("title", text(o, "name"));
            m.put("poster", XtreamServer.poster(o));
            out.add(m);
        }
        return out;
    }
}
