/*
 * Exercises the two ways OpenVPNActivity gets a profile: from a URL answered by a local HTTP
 * server, and from a document returned by the picker. Each test builds the activity and drives its
 * Compose fields through ComposeDriver. It then reads what the activity left in its SPHelper
 * preferences, in browseStatus and in OpenVpnApi's active profile. Loading from a URL finishes
 * asynchronously, so submit polls the activity's isLoading flag for up to five seconds while
 * idling the main looper.
 */
package solvotor.pro.settings

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import de.blinkt.openvpn.OpenVpnApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.activity.OpenVPNActivity
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class OpenVpnProfileTest {
    /**
     * Port 0 lets the system choose a free port, which the tests read back from
     * server.address.port. Every path under / gets the same body and status code.
     */
    private fun serve(body: String, code: Int = 200): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The length sent is the byte count of the encoded body, not its character count.
        createContext("/") { ex -> val b = body.toByteArray(); ex.sendResponseHeaders(code, b.size.toLong()); ex.responseBody.use { it.write(b) } }
        start()
    }

    private fun submit(activity: OpenVPNActivity, url: String) {
        // In URL mode, field 0 holds the address and field 1 the user name.
        ComposeDriver.type(activity, 0, url)
        ComposeDriver.type(activity, 1, "vpnuser")
        ComposeDriver.click(activity, "Save")
        val end = System.currentTimeMillis() + 5000
        while (activity.isLoading && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun profileFromUrlIsKeptAndStarted() {
        val server = serve("client\ndev tun\nremote vpn.example 1194\n")
        try {
            val activity = Robolectric.buildActivity(OpenVPNActivity::class.java).setup().get()
            submit(activity, "http://127.0.0.1:${server.address.port}/office.ovpn")
            val prefs = activity.spHelper.preferences
            // The profile name is the URL's file name without its extension: office.ovpn gives
            // office.
            assertEquals("office", prefs.getString("vpn_profile_name", ""))
            assertTrue(File(prefs.getString("vpn_profile_path", "")!!).readText().contains("remote vpn.example"))
            assertEquals("vpnuser", prefs.getString("vpn_user", ""))
            assertEquals(OpenVPNActivity.BrowseStatus.SUCCESS, activity.browseStatus.value)
            assertEquals("office", OpenVpnApi.getActiveProfile())
        } finally { server.stop(0) }
    }

    /** File mode: the user name and password typed before the file is picked start and are kept with it. */
    @Test
    fun profileFromFileKeepsTheTypedCredentials() {
        val activity = Robolectric.buildActivity(OpenVPNActivity::class.java).setup().get()
        // After switching to File mode, fields 0 and 1 hold the user name and the password.
        ComposeDriver.click(activity, "File")
        ComposeDriver.type(activity, 0, "vpnuser")
        ComposeDriver.type(activity, 1, "vpnpass")
        ComposeDriver.click(activity, "VPN")
        val uri = android.net.Uri.parse("content://documents.example/home.ovpn")
        shadowOf(activity.contentResolver).registerInputStream(uri, "client\ndev tun\nremote vpn.example 1194\n".byteInputStream())
        // The picker's result is delivered for the intent the activity started and carries the URI
        // registered above, so reading it returns that stream's text.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = activity.spHelper.preferences
        assertEquals("home", prefs.getString("vpn_profile_name", ""))
        assertEquals("vpnuser", prefs.getString("vpn_user", ""))
        assertEquals("vpnpass", prefs.getString("vpn_pass", ""))
        assertEquals("home", OpenVpnApi.getActiveProfile())
    }

    @Test
    fun httpErrorOrBadUrlKeepsNothing() {
        val server = serve("missing", 404)
        try {
            val activity = Robolectric.buildActivity(OpenVPNActivity::class.java).setup().get()
            // A malformed address is reported on screen as Invalid format.
            submit(activity, "not a url")
            assertTrue(ComposeDriver.texts(activity).contains("Invalid format"))
            // A 404 response must leave no stored profile path and must put browseStatus back to
            // DEFAULT.
            submit(activity, "http://127.0.0.1:${server.address.port}/gone.ovpn")
            assertEquals("", activity.spHelper.preferences.getString("vpn_profile_path", ""))
            assertEquals(OpenVPNActivity.BrowseStatus.DEFAULT, activity.browseStatus.value)
        } finally { server.stop(0) }
    }
}
