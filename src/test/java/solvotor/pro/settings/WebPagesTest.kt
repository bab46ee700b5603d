/*
 * Opens two web screens under Robolectric on a wide, tall screen configuration. The first test
 * clicks the privacy entry in SettingActivity and builds WebActivity from the intent that click
 * started. It then checks the title text and that the WebView loaded the intent's web_url extra.
 * The second test starts WebActivityTeste while online and replays a page start into its
 * WebViewClient. It then calls the JavaScript interface registered as "Android" to log in against
 * the servers started once for the class, and polls until SPHelper reports a login.
 */
package solvotor.pro.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import solvotor.pro.R
import solvotor.pro.activity.SettingActivity
import solvotor.pro.activity.WebActivity
import solvotor.pro.activity.WebActivityTeste
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

/** The settings' privacy page opens in WebActivity under its title; WebActivityTeste's JavaScript bridge logs in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h3000dp")
class WebPagesTest {
    companion object {
        lateinit var servers: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { servers = StubServers.start() }
    }

    /**
     * Returns the first WebView in depth-first order, children visited by index, or null when the
     * tree has none, which makes the !! at the call site fail.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun settingsPageOpensWithItsTitle() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        ComposeDriver.click(settings, settings.getString(R.string.privacy_policy))
        // The click only records the started intent; building WebActivity from that same intent is
        // what carries web_url into the page under test.
        val intent = shadowOf(settings).nextStartedActivity
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertTrue(ComposeDriver.texts(web).contains(settings.getString(R.string.privacy_policy)))
        assertEquals(intent.getStringExtra("web_url"), shadowOf(web.webView).lastLoadedUrl)
    }

    @Test
    fun testPageBridgeLogsIn() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val page = "https://portal.example/teste"
        ComposeDriver.online(app)
        val activity = Robolectric.buildActivity(WebActivityTeste::class.java, Intent(app, WebActivityTeste::class.java).putExtra("web_url", page)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = webView(activity.window.decorView)!!
        // The shadow WebView runs no page, so the client's page-start callback is invoked by hand
        // before the bridge is used.
        shadowOf(view).webViewClient.onPageStarted(view, page, null)
        val bridge = shadowOf(view).getJavascriptInterface("Android") as WebActivityTeste.WebAppInterface
        bridge.loginWithCredentials(servers.username(), servers.password(), servers.xtreamUrl(), "Demo")
        // The login finishes asynchronously, so the loop idles the main looper every 50 ms for up
        // to 10 s until the flag is set; the asserts then check the flag and the stored username.
        val end = System.currentTimeMillis() + 10000
        while (!SPHelper(app).isLogged() && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(SPHelper(app).isLogged())
        assertEquals(servers.username(), SPHelper(app).getUsername())
    }
}
