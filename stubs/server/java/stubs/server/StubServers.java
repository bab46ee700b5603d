/*
 * Entry point of the stand-in servers (stubs/server, test-side code). They replace the outside
 * hosts that the app talks to and that a test run can't reach: the user's Xtream-codes IPTV
 * server, the app's own panel and its sibling hosts (panel/config/backend/trial/register and the
 * web pages), TMDB, the AI chat APIs, the sports scoreboard and the speed-test files.
 *
 * start() makes a per-run encryption key and JWT secret (the system properties stubs.enc_key and
 * stubs.jwt_secret that the native Keys stand-in hands to the app), a TLS certificate for every
 * host name in stubs/server/hosts (made with the JDK's keytool into target/stubs-server and
 * trusted through javax.net.ssl.trustStore and the default SSLContext), then listens on
 * 127.0.0.1:443 (https), 127.0.0.1:80 (http) and a loopback port of its own for the Xtream
 * server. Host names reach 127.0.0.1 through -Djdk.net.hosts.file=stubs/server/hosts.
 * The servers live for the JVM; start() is idempotent, also across Robolectric sandboxes, because
 * its state and request log are kept in JDK types under a system-properties key.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubServers {

    /** What start() hands to tests: the Xtream base URL as a user would type it, and its accounts. */
    public record Started(String xtreamUrl, String username, String password,
                          String expiredUsername, String expiredPassword) {}

    /** One logged request. params holds the query and form fields; note what the handler adds. */
    public record Logged(String method, String host, String path, Map<String, String> params,
                         int status, String note) {}

    private static final String STATE = "stubs.server.state";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StubServers() {}

    public static void main(String[] args) throws Exception {
        Started s = start();
        System.out.println("Stand-in servers up. Xtream: " + s.xtreamUrl()
                + " user " + s.username() + " / " + s.password()
                + " (expired: " + s.expiredUsername() + " / " + s.expiredPassword() + ")");
        System.out.println("https on 127.0.0.1:443, http on 127.0.0.1:80; hosts: " + String.join(" ", hostNames()));
        Thread.currentThread().join();
    }

    /** Starts every server once per JVM and returns the Xtream URL and credentials. */
    @SuppressWarnings("unchecked")
    public static Started start() {
        // The literal is interned once per JVM, so every Robolectric sandbox locks the same object.
        synchronized (STATE) {
            Map<String, Object> state = (Map<String, Object>) System.getProperties().get(STATE);
            if (state == null) {
                try {
                    state = boot();
                } catch (Exception e) {
                    throw new IllegalStateException("stand-in servers failed to start: " + e, e);
                }
                System.getProperties().put(STATE, state);
            }
            return new Started((String) state.get("xtreamUrl"), (String) state.get("username"),
                    (String) state.get("password"), (String) state.get("expiredUsername"),
                    (String) state.get("expiredPassword"));
        }
    }

    /** Every request the servers answered so far, oldest first. */
    public static List<Logged> requests() {
        List<Logged> out = new ArrayList<>();
        for (Map<String, Object> m : new ArrayList<>(sharedLog())) {
            @SuppressWarnings("unchecked") Map<String, String> params = (Map<String, String>) m.get("params");
            out.add(new Logged((String) m.get("method"), (String) m.get("host"), (String) m.get("path"),
                    params, (Integer) m.get("status"), (String) m.get("note")));
        }
        return out;
    }

    /** The logged requests whose path contains the given text. */
    public static List<Logged> requests(String pathPart) {
        List<Logged> out = new ArrayList<>();
        for (Logged l : requests()) if (l.path().contains(pathPart)) out.add(l);
        return out;
    }

    public static void clearRequests() {
        sharedLog().clear();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> sharedLog() {
        Map<String, Object> state = (Map<String, Object>) System.getProperties().get(STATE);
        return state == null ? Collections.emptyList() : (List<Map<String, Object>>) state.get("log");
    }

    static void log(Http r, int status) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, String> params = new LinkedHashMap<>(r.query);
        params.putAll(r.form);
        m.put("method", r.method);
        m.put("host", r.host);
        m.put("path", r.path);
        m.put("params", Collections.unmodifiableMap(params));
        m.put("status", status);
        m.put("note", r.note);
        sharedLog().add(m);
    }

    private static Map<String, Object> boot() throws Exception {
        // The app's side reads these through the native Keys stand-in; both ends share them.
        String encKey = property("stubs.enc_key");
        String jwtSecret = property("stubs.jwt_secret");
        Crypto crypto = new Crypto(encKey, jwtSecret);

        XtreamServer xtream = new XtreamServer(Data.load("catalog.json"));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer xtreamHttp = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("stubs.xtream_port", 0)), 50);
        String xtreamUrl = "http://localhost:" + xtreamHttp.getAddress().getPort();

        PanelServer panel = new PanelServer(Data.load("panel.json"), crypto, xtream, xtreamUrl,
                randomToken(), randomToken());
        Router router = new Router(xtream, panel, new ApiServers(xtream, panel, Data.load("sports.json")));

        File dir = new File(System.getProperty("stubs.work_dir", "target"), "stubs-server");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        char[] pass = randomToken().toCharArray();
        KeyStore serverKeys = makeCertificate(dir, pass);
        trustCertificate(dir, serverKeys, pass);
        SSLContext serverSsl = SSLContext.getInstance("TLS");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(serverKeys, pass);
        serverSsl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = (HttpsServer) bind(true, new InetSocketAddress(loopback, Integer.getInteger("stubs.https_port", 443)));
        https.setHttpsConfigurator(new HttpsConfigurator(serverSsl));
        HttpServer http = bind(false, new InetSocketAddress(loopback, Integer.getInteger("stubs.http_port", 80)));
        for (HttpServer s : List.of(xtreamHttp, https, http)) {
            s.createContext("/", router::handle);
            s.setExecutor(pool);
            s.start();
        }

        Map<String, Object> state = new LinkedHashMap<>();
        state.put("xtreamUrl", xtreamUrl);
        // A data set without an active or an expired account hands out empty credentials for it.
        XtreamServer.Account active = xtream.firstAccount(true), expired = xtream.firstAccount(false);
        state.put("username", active == null ? "" : active.username);
        state.put("password", active == null ? "" : active.password);
        state.put("expiredUsername", expired == null ? "" : expired.username);
        state.put("expiredPassword", expired == null ? "" : expired.password);
        state.put("log", Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
        return state;
    }

    /**
     * Binds a fixed port. Another test JVM (a second build on this machine) may hold it with its
     * own keys; then this waits for it to end, up to stubs.bind_wait_seconds (300 by default).
     */
    private static HttpServer bind(boolean tls, InetSocketAddress address) throws Exception {
        long until = System.currentTimeMillis() + Long.getLong("stubs.bind_wait_seconds", 300) * 1000;
        while (true) {
            try {
                return tls ? HttpsServer.create(address, 50) : HttpServer.create(address, 50);
            } catch (BindException e) {
                if (System.currentTimeMillis() > until) throw new BindException(address + " stays in use: " + e.getMessage());
                Thread.sleep(1000);
            }
        }
    }

    private static String property(String name) {
        String v = System.getProperty(name);
        if (v == null || v.isEmpty()) {
            v = randomToken();
            System.setProperty(name, v);
        }
        return v;
    }

    static String randomToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** The host names of stubs/server/hosts (all but localhost), read from the class path. */
    static List<String> hostNames() throws IOException {
        List<String> names = new ArrayList<>();
        String text = new String(Data.resource("hosts").readAllBytes(), StandardCharsets.UTF_8);
        for (String line : text.split("\n")) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            String[] f = l.split("\\s+");
            for (int i = 1; i < f.length; i++) if (!f[i].equals("localhost")) names.add(f[i]);
        }
        return names;
    }

    /** Runs the JDK's keytool to make a key pair whose certificate names every host. */
    private static KeyStore makeCertificate(File dir, char[] pass) throws Exception {
        File store = new File(dir, "tls.p12");
        if (store.exists() && !store.delete()) throw new IOException("cannot replace " + store);
        StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
        for (String h : hostNames()) san.append(",dns:").append(h);
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubs", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "7", "-dname", "CN=stand-in servers", "-ext", san.toString(),
                "-keystore", store.getPath(), "-storetype", "PKCS12",
                "-storepass", new String(pass), "-keypass", new String(pass))
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, pass);
        }
        return ks;
    }

    /** Trust store = the JDK's CA certificates plus ours; made the run's default for every client. */
    private static void trustCertificate(File dir, KeyStore serverKeys, char[] pass) throws Exception {
        Certificate ours = serverKeys.getCertificate("stubs");
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            KeyStore jdk = KeyStore.getInstance(cacerts, "changeit".toCharArray());
            for (Enumeration<String> e = jdk.aliases(); e.hasMoreElements(); ) {
                String alias = e.nextElement();
                if (jdk.isCertificateEntry(alias)) trust.setCertificateEntry(alias, jdk.getCertificate(alias));
            }
        }
        trust.setCertificateEntry("stubs-stand-in", ours);
        File file = new File(dir, "trust.p12");
        try (FileOutputStream out = new FileOutputStream(file)) {
            trust.store(out, pass);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(pass));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    /** Sends each request to the server for its host name; other hosts (localhost...) reach Xtream. */
    private record Router(XtreamServer xtream, PanelServer panel, ApiServers apis) {
        void handle(HttpExchange exchange) throws IOException {
            Http r = null;
            try {
                r = new Http(exchange);
                if (!panel.handle(r) && !apis.handle(r) && !xtream.handle(r)) {
                    r.json(404, Map.of("error", "no stand-in for " + r.host + r.path));
                }
            } catch (Exception e) {
                if (r != null) {
                    r.note = "error: " + e;
                    try {
                        r.json(500, Map.of("error", String.valueOf(e)));
                    } catch (IOException ignored) {
                        exchange.close();
                    }
                } else {
                    exchange.close();
                }
            }
        }
    }

    /** Reads the data set (stubs/server/data, copied to stubs/server/ on the test class path). */
    static final class Data {
        static InputStream resource(String name) throws IOException {
            InputStream in = StubServers.class.getResourceAsStream("/stubs/server/" + name);
            if (in == null) {
                File f = new File("stubs/server/" + (name.equals("hosts") ? "" : "data/") + name);
                if (!f.isFile()) throw new IOException("missing stand-in data " + name);
                in = new FileInputStream(f);
            }
            return in;
        }

        static com.google.gson.JsonObject load(String name) throws IOException {
            try (InputStreamReader reader = new InputStreamReader(resource(name), StandardCharsets.UTF_8)) {
                return com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
    }
}
