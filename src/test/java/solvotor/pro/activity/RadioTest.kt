package solvotor.pro.activity

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.callback.Callback
import solvotor.pro.settings.ComposeDriver
import solvotor.pro.settings.StandInData
import solvotor.pro.utils.helper.JSHelper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RadioTest {
    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<*>>()
    /** Closed with a frame's time after: a screen left drawing holds Compose's frame clock for the classes after it. */
    @org.junit.After fun close() { controllers.forEach { it.pause().stop().destroy() }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    @Test
    fun radioScreenListsTheCachedRadioStreams() {
        val js = JSHelper(ApplicationProvider.getApplicationContext())
        js.writeFileAtomically("live.json", StandInData.liveJson(StandInData.channels))
        JSHelper.liveCache = null
        Callback.radioList.clear()
        val stations = StandInData.channels.filter { it.getString("type") == "radio_streams" }
        // The cache is read after the first frame (cold, or a large catalogue): its lock is held until the screen is drawn.
        val held = CountDownLatch(1)
        val drawn = CountDownLatch(1)
        thread { synchronized(JSHelper.cacheLock) { held.countDown(); drawn.await(10, TimeUnit.SECONDS) } }
        held.await()
        // Opened as the dashboard opens it (a plain intent).
        val controller = Robolectric.buildActivity(RadioActivity::class.java).also { controllers.add(it) }.create()
        controller.get().window.decorView.post { drawn.countDown() }
        val activity = controller.start().postCreate(null).resume().visible().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.items.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        // Only the radio streams, also handed to the player's list.
        val ids = stations.map { it.getInt("stream_id").toString() }
        assertEquals(ids, activity.items.map { it.streamID })
        assertEquals(ids, Callback.radioList.map { it.streamID })
        // The now-playing bar (the cards show no names) with the first station.
        assertTrue(ComposeDriver.texts(activity).contains(stations.first().getString("name")))
    }
}
