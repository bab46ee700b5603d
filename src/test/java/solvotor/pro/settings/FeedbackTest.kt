/*
 * Runs the settings screen's debug-mode report end to end against stub servers that are started
 * once for the class. The test first logs in by writing the login flag, the login type and the
 * credentials into SPHelper's stores. It then clears the stub request log, opens SettingActivity,
 * clicks the debug-mode entry, fills the feedback dialog and submits it. The asserts only run
 * after a polling loop has seen both a toast and a request to /api, or ten seconds have passed.
 */
package solvotor.pro.settings

import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import solvotor.pro.R
import solvotor.pro.activity.SettingActivity
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

/** The settings' "debug mode" report reaches the panel's post_report. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w1280dp-h3000dp")
class FeedbackTest {
    companion object {
        lateinit var servers: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { servers = StubServers.start() }
    }

    @Test
    fun reportIsPostedToThePanel() {
        val sp = SPHelper(ApplicationProvider.getApplicationContext())
        sp.prefsEditor.putBoolean("islogged", true).putString("login_type", "stream").apply()
        sp.secureEditor.putString("username", servers.username()).putString("password", servers.password()).apply()
        // Cleared after the login setup, so the /api check below counts only the requests that the
        // report itself sends.
        StubServers.clearRequests()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        ComposeDriver.click(activity, activity.getString(R.string.managerarea_debugmode))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.feedback)!!.setText("Channel 5 freezes")
        dialog.findViewById<android.view.View>(R.id.btn_submit)!!.performClick()
        val end = System.currentTimeMillis() + 10000
        // Each pass sleeps 50 ms and then idles the main looper, so results posted back to the
        // main thread get to run before the condition is checked again.
        while ((ShadowToast.getTextOfLatestToast() == null || StubServers.requests("/api").isEmpty()) && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Relatório enviado"))
        assertTrue(StubServers.requests("/api").isNotEmpty())
    }
}
