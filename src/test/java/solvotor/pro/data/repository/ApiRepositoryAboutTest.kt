/*
 * Runs ApiRepository.loadAbout against the stub servers and checks its effects: the panel's app
 * details end up in the preferences, the settings screen's Telegram card uses the stored link, and
 * the HTTPS trust setup still rejects a server nobody trusts. Each test builds its own in-memory
 * database only to supply the DAOs the repository needs.
 */
package solvotor.pro.data.repository

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import solvotor.pro.R
import solvotor.pro.activity.SettingActivity
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.settings.ComposeDriver
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.settings.StandInData
import stubs.server.StubServers

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
class ApiRepositoryAboutTest {
    companion object {
        /**
         * The stub servers start once for the whole class, before any test runs.
         */
        @BeforeClass @JvmStatic fun servers() { StubServers.start() }
    }

    @Test
    fun appDetailsFromThePanelLandInThePreferences() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = Room.inMemoryDatabaseBuilder(ctx, AppDatabase::class.java).allowMainThreadQueries().build()
        val repo = ApiRepository(ctx, JSHelper(ctx), db.movieDao(), db.seriesDao(), db.liveChannelDao())
        val result = repo.loadAbout()
        assertEquals("1", result.success)
        val sp = SPHelper(ctx)
        assertEquals(StandInData.detail("is_theme").toInt(), sp.getTheme())
        // A request to panel.example may arrive after loadAbout returns, so this polls up to 100
        // times at 50 ms, about five seconds, before the check below.
        repeat(100) { if (StubServers.requests().none { it.host() == "panel.example" }) Thread.sleep(50) }
        assertTrue(StubServers.requests().any { it.host() == "panel.example" })
    }

    /** After the panel's app_details the settings hub's Telegram card opens the panel's Telegram link. */
    @Test @Config(qualifiers = "w1280dp-h3000dp")
    fun telegramCardOpensThePanelsTelegramLink() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = Room.inMemoryDatabaseBuilder(ctx, AppDatabase::class.java).allowMainThreadQueries().build()
        // loadAbout must run first so the panel's Telegram link is already stored when
        // SettingActivity builds its card.
        runBlocking { ApiRepository(ctx, JSHelper(ctx), db.movieDao(), db.seriesDao(), db.liveChannelDao()).loadAbout() }
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        ComposeDriver.click(settings, settings.getString(R.string.managerarea_telegram))
        // The link that was opened is the panel's app_telegram value followed by a start
        // parameter.
        assertTrue(shadowOf(settings).nextStartedActivity.dataString!!.startsWith(StandInData.detail("app_telegram") + "?start="))
    }

    /** The player_api GET fallback installs HttpsTrustManager: after it a server whose certificate no one trusts is still refused, a trusted one is reached. */
    @Test
    fun httpsAfterTheTrustManagerRefusesAnUntrustedServer() {
        // A temp name is reserved and its file deleted, so keytool gets a path with no file and
        // creates a new keystore there.
        val store = java.io.File.createTempFile("untrusted", ".p12").apply { delete() }
        // The JDK's keytool creates a self-signed RSA key for localhost. The SAN entry makes the
        // hostname match, so a refusal can only come from the certificate not being trusted.
        // waitFor blocks until the keystore is written.
        ProcessBuilder(java.io.File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "k", "-keyalg", "RSA",
            "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-keystore", store.path, "-storetype", "PKCS12",
            "-storepass", "secret", "-keypass", "secret").start().waitFor()
        val keys = java.security.KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val kmf = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret".toCharArray()) }
        // Port 0 lets the system pick a free port, which is read back from server.address below.
        val server = com.sun.net.httpserver.HttpsServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        // The server side has only key managers, with no trust managers, so it presents the
        // untrusted certificate and asks the client for none.
        server.httpsConfigurator = com.sun.net.httpserver.HttpsConfigurator(javax.net.ssl.SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) })
        // Every path answers 200 with no body, since -1 means no response body.
        server.createContext("/") { ex -> ex.sendResponseHeaders(200, -1); ex.close() }
        server.start()
        try {
            solvotor.pro.utils.HttpsTrustManager.install()
            // runCatching keeps the failure, so the next line can check the kind of exception
            // thrown.
            val answer = runCatching { (java.net.URL("https://localhost:${server.address.port}/").openConnection() as java.net.HttpURLConnection).responseCode }
            assertTrue(answer.exceptionOrNull() is javax.net.ssl.SSLHandshakeException)
            // The stand-ins' certificate, which the run trusts, still passes.
            assertTrue((java.net.URL("https://panel.example/").openConnection() as java.net.HttpURLConnection).responseCode > 0)
        } finally { server.stop(0) }
    }
}
