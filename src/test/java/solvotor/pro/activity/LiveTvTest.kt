package solvotor.pro.activity

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import solvotor.pro.R
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.settings.StandInData
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

@RunWith(RobolectricTestRunner::class)
class LiveTvTest {

    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<*>>()
    /** Closed with a frame's time after: a screen left drawing holds Compose's frame clock for the classes after it. */
    @org.junit.After fun close() { controllers.forEach { it.pause().stop().destroy() }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    private fun seedCatalogue() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val js = JSHelper(ctx)
        js.writeCacheValue("json_live_cat", "[{\"category_id\":\"1\",\"category_name\":\"Esportes\"},{\"category_id\":\"3\",\"category_name\":\"XXX 18+\"}]")
        js.writeFileAtomically("live.json", "[{\"name\":\"ESPN Brasil HD\",\"stream_id\":11,\"category_id\":\"1\",\"stream_type\":\"live\"},"
            + "{\"name\":\"Noite Adulta\",\"stream_id\":31,\"category_id\":\"3\",\"stream_type\":\"live\"}]")
        JSHelper.liveCache = null
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    /** The stand-in's live channels: name, category id and category name. */
    private fun catalogueChannels(): List<Triple<String, String, String>> {
        val cats = StandInData.list(StandInData.catalog, "live_categories").associate { it.getString("category_id") to it.getString("category_name") }
        return StandInData.channels.map { Triple(it.getString("name"), it.getString("category_id"), cats[it.getString("category_id")].orEmpty()) }
    }

    /** The catalogue's channel names that the grid shows. */
    private fun shown(activity: LiveTvActivity, channels: List<Triple<String, String, String>>) =
        solvotor.pro.settings.ComposeDriver.texts(activity).filter { t -> channels.any { it.first == t } }.toSet()

    /** The catalogue's channel names that the grid shows once its tab [expected] has loaded, scrolled through to its end. */
    private fun shownToTheEnd(activity: LiveTvActivity, channels: List<Triple<String, String, String>>, expected: Set<String>): Set<String> {
        idleUntil { shown(activity, channels).let { it.isNotEmpty() && expected.containsAll(it) } }
        val seen = HashSet(shown(activity, channels))
        repeat(100) {
            val card = solvotor.pro.settings.ComposeDriver.nodes(activity).firstOrNull { n ->
                n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { t -> channels.any { it.first == t.text } } }
            val grid = generateSequence(card) { it.parent }.firstOrNull { androidx.compose.ui.semantics.SemanticsActions.ScrollBy in it.config } ?: return seen
            grid.config[androidx.compose.ui.semantics.SemanticsActions.ScrollBy].action!!(0f, 500f)
            // Scrolled down, the grid shows (or pages in) more of the tab's channels, or none at its end.
            val end = System.currentTimeMillis() + 2_000
            while (seen.containsAll(shown(activity, channels)) && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (!seen.addAll(shown(activity, channels))) return seen
        }
        return seen
    }

    /** Signs in to the stand-in, syncs its live catalogue and opens Live TV with the categories loaded. */
    private fun openSyncedLiveTv(): LiveTvActivity {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val s = StubServers.start()
        val uri = android.net.Uri.parse(s.xtreamUrl())
        SPHelper(ctx).saveLogin(ItemLoginUser(s.username(), s.password(), "", "Active", "0", "0", "1", "0", ""),
            ItemLoginServer(false, uri.host, uri.port.toString(), "", uri.scheme))
        val db = dagger.hilt.EntryPoints.get(ctx, solvotor.pro.di.DatabaseEntryPoint::class.java).appDatabase()
        assertEquals("1", kotlinx.coroutines.runBlocking { ApiRepository(ctx, JSHelper(ctx), db.movieDao(), db.seriesDao(), db.liveChannelDao()).loadChannel() })
        JSHelper.liveCache = null
        val activity = Robolectric.buildActivity(LiveTvActivity::class.java,
            Intent(ctx, LiveTvActivity::class.java)).also { controllers.add(it) }.setup().get()
        idleUntil { activity.categories.size > 3 }
        return activity
    }

    @Test
    fun categoryTabListsTheSyncedChannelsOfItsCategory() {
        val activity = openSyncedLiveTv()
        val channels = catalogueChannels()
        val categoryId = channels.first { !ApplicationUtil.isAdultContent(it.third) }.second
        activity.selectCategory(activity.categories.indexOfFirst { it.id == categoryId })
        // Room holds each channel's ids comma-wrapped (",1,3,"); the tab shows the channels listed in it and no others.
        val expected = StandInData.channels.filter { categoryId in StandInData.categoryIds(it) }.map { it.getString("name") }.toSet()
        assertEquals(expected, shownToTheEnd(activity, channels, expected))
    }

    @Test
    fun pinnedContinueTabListsTheFirstFiftyLiveChannelsByName() {
        val activity = openSyncedLiveTv()
        activity.selectCategory(activity.categories.indexOfFirst { it.id == "03" })
        // The pinned "03" shows the first 50 live channels by name that loadData reads, not Room's category "03".
        val expected = StandInData.channels.filter { it.getString("type") == "live" }.map { it.getString("name") }.sorted().take(50).toSet()
        assertEquals(expected, shownToTheEnd(activity, catalogueChannels(), expected))
    }

    /** Signs in an M3U account from the users list (to the playlist home) and opens its Live TV with the groups loaded. */
    private fun openPlaylistLiveTv(s: StubServers.Started): LiveTvActivity {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val users = DBHelper(ctx)
        users.addToUserDB(ItemUsersDB("", "Lista", "", "", StandInData.getPhp(s) + "&type=m3u_plus", ctx.getString(R.string.m3u)))
        val list = Robolectric.buildActivity(UsersListActivity::class.java).also { controllers.add(it) }.setup().get()
        UserLoginAction(list, users.getUsers().first { it.anyName == "Lista" })()
        idleUntil { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals(PlaylistActivity::class.java.name, shadowOf(list).peekNextStartedActivity()?.component?.className)
        val activity = Robolectric.buildActivity(LiveTvActivity::class.java,
            Intent(ctx, LiveTvActivity::class.java).putExtra("pageType", "playlist")).also { controllers.add(it) }.setup().get()
        idleUntil { activity.categories.isNotEmpty() }
        return activity
    }

    @Test
    fun playlistAccountsLiveTvListsTheChannelsOfItsGroup() {
        val activity = openPlaylistLiveTv(StubServers.start())
        // The playlist's groups are the catalogue's category names; the screen opens on the first.
        val channels = catalogueChannels()
        val expected = channels.filter { it.third == activity.selectedCategoryId }.map { it.first }.toSet()
        assertTrue(expected.isNotEmpty())
        assertEquals(expected, shownToTheEnd(activity, channels, expected))
    }

    @Test
    fun playlistChannelClickPlaysItsUrlFromThePlaylist() {
        val s = StubServers.start()
        val activity = openPlaylistLiveTv(s)
        val channels = catalogueChannels()
        // The group's last by name of those the screen shows, so the player's list opens past its first entry.
        val group = channels.filter { it.third == activity.selectedCategoryId && !ApplicationUtil.isAdultContent(it.first) }.map { it.first }
        idleUntil { shown(activity, channels).let { it.isNotEmpty() && group.containsAll(it) } }
        val name = shown(activity, channels).sorted().last()
        solvotor.pro.settings.ComposeDriver.click(activity, name)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ExoPlayerLiveActivity::class.java.name, started.component!!.className)
        // The player plays the URL on the line after the channel's #EXTINF in the M3U.
        val m3u = java.net.URL(StandInData.getPhp(s) + "&type=m3u_plus").readText().lines()
        val expected = m3u[m3u.indexOfFirst { it.startsWith("#EXTINF") && it.endsWith(",$name") } + 1]
        val player = Robolectric.buildActivity(ExoPlayerLiveActivity::class.java, started).also { controllers.add(it) }.create().start().resume().get()
        assertEquals(expected, player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun onlinePageOpensOnTheFirstLoadedCategoryAfterThePinnedOnes() {
        seedCatalogue()
        val activity = Robolectric.buildActivity(LiveTvActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), LiveTvActivity::class.java)).also { controllers.add(it) }.setup().get()
        idleUntil { activity.categories.size > 3 }
        // Pinned favourites, recent and "03" come first; index 3 ("Todos") is the one opened.
        assertEquals(listOf("01", "02", "03", "all", "1", "3"), activity.categories.map { it.id })
        assertEquals(3, activity.selectedCategoryPosition)
    }

    @Test
    fun tabChosenBeforeThePreviousTabsLoadIsBackListsOnlyItsOwnChannels() {
        seedCatalogue()
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        DBHelper(ctx).addRecentChannel("recent_live", solvotor.pro.item.ItemChannel("ESPN Brasil HD", "11", "", ""), 10)
        val activity = Robolectric.buildActivity(LiveTvActivity::class.java,
            Intent(ctx, LiveTvActivity::class.java)).also { controllers.add(it) }.setup().get()
        idleUntil { activity.categories.size > 3 }
        // Todos then Recently watched, back to back as the tab buttons make them: the Todos load comes back too late to count.
        activity.selectCategory(activity.categories.indexOfFirst { it.id == "all" })
        activity.selectCategory(activity.categories.indexOfFirst { it.id == "02" })
        idleUntil { activity.channels.isNotEmpty() }
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        assertEquals(listOf("11"), activity.channels.map { it.streamID })
    }

    @Test
    fun adultCategoryWaitsForThePinAndLoadsOnlyAfterIt() {
        seedCatalogue()
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        SPHelper(ctx).secureEditor.putString("adult_password", "2468").commit()
        val activity = Robolectric.buildActivity(LiveTvActivity::class.java,
            Intent(ctx, LiveTvActivity::class.java)).also { controllers.add(it) }.setup().get()
        idleUntil { activity.categories.size > 3 }
        activity.isLoading = false

        activity.selectCategory(activity.categories.indexOfFirst { it.name == "XXX 18+" })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(activity.isLoading)

        // A wrong PIN keeps the category closed, the right one loads it.
        dialog.findViewById<EditText>(R.id.input_enter_pin)!!.setText("0000")
        dialog.findViewById<android.view.View>(R.id.confirm_pin_button)!!.performClick()
        assertFalse(activity.isLoading)
        dialog.findViewById<EditText>(R.id.input_enter_pin)!!.setText("2468")
        dialog.findViewById<android.view.View>(R.id.confirm_pin_button)!!.performClick()
        assertTrue(activity.isLoading)
        idleUntil { !activity.isLoading }
    }

    @Test
    fun channelClickOpensTheLivePlayerOnThatChannel() {
        seedCatalogue()
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = dagger.hilt.EntryPoints.get(ctx, solvotor.pro.di.DatabaseEntryPoint::class.java).appDatabase()
        kotlinx.coroutines.runBlocking { db.liveChannelDao().insertLiveChannels(listOf(solvotor.pro.data.entity.LiveChannelEntity(11, "ESPN Brasil HD", "", "1", null))) }
        val activity = Robolectric.buildActivity(LiveTvActivity::class.java,
            Intent(ctx, LiveTvActivity::class.java).putExtra("pageType", "online")).also { controllers.add(it) }.setup().get()
        idleUntil { "ESPN Brasil HD" in solvotor.pro.settings.ComposeDriver.texts(activity) }
        // The card's click goes through the interstitial to the player, with the channel as its zap list.
        solvotor.pro.settings.ComposeDriver.click(activity, "ESPN Brasil HD")
        assertEquals(ExoPlayerLiveActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(listOf("11"), solvotor.pro.callback.Callback.channelList.map { it.streamID })
        assertEquals(0, solvotor.pro.callback.Callback.sortMode)
    }
}
