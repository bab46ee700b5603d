package solvotor.pro.activity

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
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.settings.StandInData
import stubs.server.StubServers

@RunWith(RobolectricTestRunner::class)
class EpgGuideTest {
    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<*>>()
    /** Closed with a frame's time after: a screen left drawing holds Compose's frame clock for the classes after it. */
    @org.junit.After fun close() { controllers.forEach { it.pause().stop().destroy() }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    companion object {
        @BeforeClass @JvmStatic fun servers() { LivePlayerTest.server = StubServers.start() }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    @Test
    fun categoryOpensTheGuideOfTheChosenThemeWithItsChannelsAndShortEpg() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val sp = SPHelper(ctx)
        LivePlayerTest.signIn(sp)
        val js = JSHelper(ctx)
        // Two channels of a category of the stand-in, with their programmes there.
        val channels = StandInData.guideChannels().take(2)
        val ids = channels.map { it.getString("stream_id") }
        js.writeCacheValue("json_live_cat", StandInData.categoryJson(channels))
        js.writeFileAtomically("live.json", StandInData.liveJson(channels))
        JSHelper.liveCache = null

        val picker = Robolectric.buildActivity(CategoriesActivity::class.java).also { controllers.add(it) }.setup().get()
        idleUntil { picker.categories.size == 2 }
        // "Todos" first, then the cached categories; the default theme is the second guide.
        picker.helper.showInterstitial(1)
        assertEquals(EPGTwoActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
        sp.sharedPreferences.edit().putInt("is_theme_epg", 1).commit()
        picker.helper.showInterstitial(1)
        val intent = shadowOf(picker).nextStartedActivity
        assertEquals(EPGOneActivity::class.java.name, intent.component!!.className)
        assertEquals(channels[0].getString("category_id"), intent.getStringExtra("cat_id"))

        StubServers.clearRequests()
        val guide = Robolectric.buildActivity(EPGOneActivity::class.java, intent).also { controllers.add(it) }.setup().get()
        idleUntil { guide.epgItems.isNotEmpty() }
        assertEquals(ids, guide.channelList.map { it.streamID })
        assertEquals(0, guide.selectedIndex.value)
        repeat(100) { if (StubServers.requests("player_api.php").none { it.params()["action"] == "get_short_epg" && it.params()["stream_id"] == ids[0] }) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(StubServers.requests("player_api.php").any { it.params()["action"] == "get_short_epg" && it.params()["stream_id"] == ids[0] })

        // The selected channel opens the live player on the guide's channel list.
        guide.playChannel(1)
        assertEquals(ExoPlayerLiveActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertEquals(1, solvotor.pro.callback.Callback.sortMode)
    }

    @Test
    fun defaultGuideLoadsTheCategoryPlaysItsFirstChannelInPlaceAndHandsTheListToThePlayer() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        LivePlayerTest.signIn(SPHelper(ctx))
        val js = JSHelper(ctx)
        // The third and second channels of the category the other test opens (the other guide caches the first one's programmes).
        val channels = StandInData.guideChannels().let { listOf(it[2], it[1]) }
        val ids = channels.map { it.getString("stream_id") }
        js.writeFileAtomically("live.json", StandInData.liveJson(channels))
        JSHelper.liveCache = null
        solvotor.pro.settings.ComposeDriver.online(ctx)
        StubServers.clearRequests()
        // As the category picker opens it for the default theme.
        val category = org.json.JSONArray(StandInData.categoryJson(channels)).getJSONObject(0)
        val intent = android.content.Intent(ctx, EPGTwoActivity::class.java).putExtra("cat_id", category.getString("category_id"))
            .putExtra("cat_name", category.getString("category_name"))
        // Started but not drawn: the guide's shimmer would otherwise run frames past the test's end.
        val guide = Robolectric.buildActivity(EPGTwoActivity::class.java, intent).also { controllers.add(it) }.create().start().resume().get()
        idleUntil { guide.channelList.size == 2 }
        assertEquals(ids, guide.channelList.map { it.streamID })
        idleUntil { guide.epgList.isNotEmpty() }
        repeat(100) { if (StubServers.requests("player_api.php").none { it.params()["action"] == "get_short_epg" && it.params()["stream_id"] == ids[0] }) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(StubServers.requests("player_api.php").any { it.params()["action"] == "get_short_epg" && it.params()["stream_id"] == ids[0] })

        // The focused channel's hand-off (a second click on it) opens the live player on the guide's list there.
        guide.focusedIndex.value = 1
        unnamed.EpgActivityCallback(guide, 1).invoke()
        assertEquals(ExoPlayerLiveActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertEquals(1, solvotor.pro.callback.Callback.sortMode)
        assertEquals(ids, solvotor.pro.callback.Callback.channelList.map { it.streamID })
    }
}
