package solvotor.pro.settings

import android.os.Looper
import android.widget.EditText
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import solvotor.pro.R
import solvotor.pro.activity.AboutUsActivity
import solvotor.pro.dialog.FeedBackDialog
import stubs.server.StubServers

/** J42 (waits on RoomDbBridge/ApiRepository in the build): the "debug mode" report reaches the panel's post_report. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPendingTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() { StubServers.start() }
    }

    @Test
    fun reportIsPostedToThePanel() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        FeedBackDialog(activity).showFeedbackDialog(activity.getString(R.string.managerarea_debugmode))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.feedback)!!.setText("Channel 5 freezes")
        dialog.findViewById<android.view.View>(R.id.btn_submit)!!.performClick()
        val end = System.currentTimeMillis() + 10000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Relatório enviado"))
        assertTrue(StubServers.requests("/api").isNotEmpty())
    }
}
