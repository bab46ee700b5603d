package solvotor.pro.activity

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.callback.Callback
import solvotor.pro.utils.helper.JSHelper

@RunWith(RobolectricTestRunner::class)
class RadioTest {
    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<*>>()
    /** Closed with a frame's time after: a screen left drawing holds Compose's frame clock for the classes after it. */
    @org.junit.After fun close() { controllers.forEach { it.pause().stop().destroy() }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    @Test
    fun radioScreenListsTheCachedRadioStreams() {
        val js = JSHelper(ApplicationProvider.getApplicationContext())
        js.writeFileAtomically("live.json", "[{\"name\":\"ESPN Brasil HD\",\"stream_id\":11,\"category_id\":\"1\",\"stream_type\":\"live\"},"
            + "{\"name\":\"Rádio Jovem FM\",\"stream_id\":21,\"category_id\":\"2\",\"stream_type\":\"radio_streams\"},"
            + "{\"name\":\"Rádio Clássica\",\"stream_id\":22,\"category_id\":\"2\",\"stream_type\":\"radio_streams\"}]")
        JSHelper.liveCache = null
        Callback.radioList.clear()
        val activity = Robolectric.buildActivity(RadioActivity::class.java).also { controllers.add(it) }.setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.items.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        // Only the radio streams, also handed to the player's list.
        assertEquals(listOf("21", "22"), activity.items.map { it.streamID })
        assertEquals(listOf("21", "22"), Callback.radioList.map { it.streamID })
    }
}
