/*
 * Saves one single URL through DBHelper, opens SingleStreamActivity and drives its Compose UI
 * through ComposeDriver. Clicking the row's name must start ExoPlayerActivity with the URL as
 * video_url. A long press on the card, confirmed with btn_yes in the dialog that follows, must
 * leave DBHelper with no saved URLs.
 */
package solvotor.pro.activity

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import solvotor.pro.R
import solvotor.pro.item.ItemSingleURL
import solvotor.pro.settings.ComposeDriver
import solvotor.pro.utils.helper.DBHelper

/** A saved single URL is handed to the player on click and deleted after a long press. */
@RunWith(RobolectricTestRunner::class)
class SingleStreamTest {
    @Test
    fun savedUrlIsHandedToThePlayerAndDeleted() {
        DBHelper(ApplicationProvider.getApplicationContext()).addSingleUrl(ItemSingleURL("", "Canal Teste", "http://host.example/live.m3u8"))
        val screen = Robolectric.buildActivity(SingleStreamActivity::class.java).setup()
        val a = screen.get()
        // Waits up to 300 × 50 ms for the row to be drawn. The loop never fails by itself, so a
        // row that never shows is reported by the asserts after it.
        repeat(300) { if ("Canal Teste" !in ComposeDriver.texts(a)) Thread.sleep(50) }
        ComposeDriver.click(a, "Canal Teste")
        val play = shadowOf(a).nextStartedActivity
        assertEquals(ExoPlayerActivity::class.java.name, play?.component?.className)
        assertEquals("http://host.example/live.m3u8", play?.getStringExtra("video_url"))
        // With a single saved row, the first node with a long-click action is that row's card.
        val card = ComposeDriver.nodes(a).first { SemanticsActions.OnLongClick in it.config }
        card.config[SemanticsActions.OnLongClick].action!!.invoke()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes)!!.performClick()
        assertEquals(0, DBHelper(a).getSingleURLs().size)
        // Runs out the frames Compose still has queued, so no later test inherits a half-scheduled UI dispatcher.
        screen.pause().stop().destroy()
        shadowOf(a.mainLooper).idleFor(java.time.Duration.ofSeconds(1))
    }
}
