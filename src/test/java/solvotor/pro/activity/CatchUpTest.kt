/*
 * Walks the catch-up flow and checks its timeshift links. The first test writes a cached catalogue
 * and opens three screens in turn: the category start screen, the channel list and the programme
 * list. Each screen is built from the intent the one before it started. The last step plays a
 * programme and checks the player link. The other two tests call CatchUpEpgActivity's static
 * helpers directly, with the JVM's default time zone switched and then restored.
 */
package solvotor.pro.activity

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.item.ItemEpgFull
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.settings.StandInData
import stubs.server.StubServers
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CatchUpTest {
    /**
     * Every controller built in a test is added here, so close can pause, stop and destroy it
     * after the test, even one that failed part-way.
     */
    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<*>>()
    /** Closed with a frame's time after: a screen left drawing holds Compose's frame clock for the classes after it. */
    @org.junit.After fun close() { controllers.forEach { it.pause().stop().destroy() }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    companion object {
        /**
         * LivePlayerTest.signIn reads this shared server, so it must be started before any test
         * signs in.
         */
        @BeforeClass @JvmStatic fun servers() { LivePlayerTest.server = StubServers.start() }
    }

    @Test
    fun archivedChannelOpensItsArchiveAndAProgrammePlaysItsTimeshift() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val sp = SPHelper(ctx)
        LivePlayerTest.signIn(sp)
        // The cached catalogue as the sync writes it: two archived channels of a category of the stand-in and one without archive.
        val js = JSHelper(ctx)
        val archived = StandInData.guideChannels(archived = true).take(2)
        val ids = archived.map { it.getString("stream_id") }
        // A channel from the same category as the archived ones, but with tv_archive 0, so the
        // channel screen can show that it leaves it out.
        val plain = StandInData.inCategory("live_streams", archived[0].getString("category_id")).filter { it.optInt("tv_archive") == 0 }.take(1)
        js.writeCacheValue("json_live_cat", StandInData.categoryJson(archived))
        js.writeFileAtomically("live.json", StandInData.liveJson(archived + plain))
        // Drops the static live cache so the screens read the live.json written just above, not a
        // list kept from an earlier test.
        JSHelper.liveCache = null

        // The catch-up start screen lists the categories that hold archived channels.
        val start = Robolectric.buildActivity(CatchUpActivity::class.java).also { controllers.add(it) }.setup().get()
        val wait = System.currentTimeMillis() + 10_000
        // Categories load asynchronously, so the loop advances the looper in 50 ms steps until
        // they arrive or 10 s of wall time pass.
        while (start.categories.value.isNullOrEmpty() && System.currentTimeMillis() < wait) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        // Picks the first category; the test reads the intent this starts rather than letting
        // Robolectric launch it.
        start.helper.showInterstitial(0)
        val liveIntent = shadowOf(start).nextStartedActivity
        assertEquals(archived[0].getString("category_id"), liveIntent.getStringExtra("cat_id"))

        val live = Robolectric.buildActivity(CatchUpLiveActivity::class.java, liveIntent).also { controllers.add(it) }.setup().get()
        // Only the two archived channels are listed, in cache order, so the plain channel is
        // filtered out.
        assertEquals(ids, live.channels.map { it.streamID })
        live.helper.showInterstitial(1)
        val epgIntent = shadowOf(live).nextStartedActivity
        assertEquals(ids[1], epgIntent.getStringExtra("stream_id"))

        // Clears the request log here, so the check below sees only requests made by the programme
        // screen.
        StubServers.clearRequests()
        val epg = Robolectric.buildActivity(CatchUpEpgActivity::class.java, epgIntent).also { controllers.add(it) }.setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (epg.programmes.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        assertTrue(epg.programmes.isNotEmpty())
        // The stub logs a request only after answering it, so this polls up to 100 times, about 5
        // s, before the final check.
        repeat(100) { if (StubServers.requests("player_api.php").none { it.params()["action"] == "get_simple_data_table" && it.params()["stream_id"] == ids[1] }) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(StubServers.requests("player_api.php").any { it.params()["action"] == "get_simple_data_table" && it.params()["stream_id"] == ids[1] })

        epg.playArchive(epg.programmes[0])
        val play = shadowOf(epg).nextStartedActivity
        assertEquals(ExoPlayerActivity::class.java.name, play.component!!.className)
        val server = LivePlayerTest.server
        // Only the timeshift path and the credentials are checked here; the exact link is covered
        // by the tests below.
        assertTrue(play.getStringExtra("video_url")!!.contains("/timeshift/" + server.username() + "/" + server.password() + "/"))
    }

    /** J28: the timeshift start is the listing's own (server) time, also on a device in another time zone. */
    @Test
    fun timeshiftUrlKeepsTheListingTimeInAnotherTimeZone() {
        val sp = SPHelper(ApplicationProvider.getApplicationContext<android.content.Context>())
        LivePlayerTest.signIn(sp)
        val zone = TimeZone.getDefault()
        // São Paulo was UTC−3 at this date, so converting the epoch start 1700000000 would give
        // 19-13; the expected 22-13 shows the listing's text time is used.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
        try {
            val item = ItemEpgFull("1", "2023-11-14 22:13:20", "2023-11-14 23:43:20", "VGl0bGU=", "1700000000", "1700005400", 1)
            // The length is derived from the timestamps: 1700005400 − 1700000000 = 5400 s, which
            // is 90 minutes.
            assertTrue(CatchUpEpgActivity.timeshiftUrl(sp, "12", item).endsWith("/90/2023-11-14:22-13/12.ts"))
        } finally {
            // The default zone is global to the JVM, so it is restored even when the assertion
            // fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun timeshiftUrlTakesTheProgrammeStartAndLengthInMinutes() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val sp = SPHelper(ctx)
        LivePlayerTest.signIn(sp)
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // 2023-11-14 22:13:20 UTC, 90 minutes long.
            val item = ItemEpgFull("1", "2023-11-14 22:13:20", "2023-11-14 23:43:20", "VGl0bGU=", "1700000000", "1700005400", 1)
            // The trailing slash is trimmed so the joined path has no doubled slash.
            val base = LivePlayerTest.server.xtreamUrl().trimEnd('/')
            val user = LivePlayerTest.server.username() + "/" + LivePlayerTest.server.password()
            assertEquals("$base/timeshift/$user/90/2023-11-14:22-13/12.ts", CatchUpEpgActivity.timeshiftUrl(sp, "12", item))
            // The day is taken from the listing's start, 2023-11-14.
            assertEquals("2023-11-14", CatchUpEpgActivity.dayOf(item))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
