/*
 * Fills AddSingleURLActivity's two text fields by index (0 for the name, 1 for the URL) and
 * presses the button labelled with the save string. A filled form must end in a DBHelper row with
 * both values and a started SingleStreamActivity. An empty form must show the invalid_format text
 * twice, once under each field.
 */
package solvotor.pro.activity

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.R
import solvotor.pro.settings.ComposeDriver
import solvotor.pro.utils.helper.DBHelper

/** A named single URL is saved from AddSingleURLActivity and the single-stream list opens. */
@RunWith(RobolectricTestRunner::class)
class SingleUrlTest {
    @Test
    fun namedUrlIsSavedAndTheListOpens() {
        val a = Robolectric.buildActivity(AddSingleURLActivity::class.java).setup().get()
        ComposeDriver.type(a, 0, "Canal Teste")
        ComposeDriver.type(a, 1, "http://host.example/live.m3u8")
        ComposeDriver.click(a, a.getString(R.string.save))
        // The save lands asynchronously: this polls up to 100 × 50 ms, idling the main looper in
        // each round.
        repeat(100) { if (DBHelper(a).getSingleURLs().isEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        val saved = DBHelper(a).getSingleURLs().first()
        assertEquals("Canal Teste", saved.anyName)
        assertEquals("http://host.example/live.m3u8", saved.singleURL)
        // Runs any work still posted after the save so that the start of the list screen has been
        // recorded.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SingleStreamActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
    }

    @Test
    fun emptyFieldsShowTheFormatError() {
        val a = Robolectric.buildActivity(AddSingleURLActivity::class.java).setup().get()
        ComposeDriver.click(a, a.getString(R.string.save))
        // Two matches: each empty field shows its own error.
        assertEquals(2, ComposeDriver.texts(a).count { it == a.getString(R.string.invalid_format) })
    }
}
