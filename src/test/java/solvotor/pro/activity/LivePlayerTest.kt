package solvotor.pro.activity

import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import solvotor.pro.callback.Callback
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.item.ItemChannel
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.settings.StandInData
import stubs.server.StubServers

@RunWith(RobolectricTestRunner::class)
class LivePlayerTest {
    companion object {
        lateinit var server: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { server = StubServers.start() }

        /** Signed in as the sign-in screen leaves it (user_info and server_info saved). */
        fun signIn(sp: SPHelper) {
            val uri = Uri.parse(server.xtreamUrl())
            sp.saveLogin(
                ItemLoginUser(server.username(), server.password(), "", "Active", "0", "0", "1", "0", ""),
                ItemLoginServer(false, uri.host, uri.port.toString(), "", uri.scheme)
            )
        }
    }

    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<*>>()
    private fun <T : android.app.Activity> open(c: Class<T>, intent: android.content.Intent? = null) =
        Robolectric.buildActivity(c, intent).also { controllers.add(it) }

    /** Started but not drawn: the buffering spinner would otherwise run frames (and the clock) for as long as the live stream buffers. */
    private fun <T : android.app.Activity> org.robolectric.android.controller.ActivityController<T>.started() = create().start().resume()

    /** Closed with a frame's time after: a screen left drawing holds Compose's frame clock for the classes after it. */
    @org.junit.After fun close() { controllers.forEach { it.pause().stop().destroy() }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    private fun playing(activity: ExoPlayerLiveActivity) = activity.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun playsTheChannelTheListOpenedAtAndZapsAroundTheList() {
        val sp = SPHelper(ApplicationProvider.getApplicationContext())
        signIn(sp)
        StubServers.clearRequests()
        // The live screen leaves the zap list in Callback and the position in sortMode.
        // Three channels of a category of the stand-in, with their programmes there.
        val channels = StandInData.guideChannels().take(3)
        val ids = channels.map { it.getString("stream_id") }
        Callback.setFilterItems(ArrayList(channels.map { ItemChannel(it.getString("name"), it.getString("stream_id"), "", it.getString("category_id")) }))
        Callback.sortMode = 2
        val activity = open(ExoPlayerLiveActivity::class.java).started().get()
        val base = server.xtreamUrl().trimEnd('/') + "/live/" + server.username() + "/" + server.password()
        assertEquals("$base/${ids[2]}.m3u8", playing(activity))

        // Past the last channel comes the first, before the first the last.
        activity.playNextChannel()
        assertEquals(0, Callback.sortMode)
        assertEquals("$base/${ids[0]}.m3u8", playing(activity))
        activity.playPreviousChannel()
        assertEquals("$base/${ids[2]}.m3u8", playing(activity))
        // Each channel played joins the recently watched once, the last played at the end.
        assertEquals(listOf(ids[0], ids[2]), DBHelper(activity).getChannelList("recent_live", true).map { it.streamID })

        // The short EPG of the playing channel comes from get_short_epg.
        idleUntil { activity.epgList.value.isNotEmpty() }
        assertTrue("requests=" + StubServers.requests().map { it.path() + it.params() }, activity.epgList.value.isNotEmpty())
        // The stand-in logs a request after answering it.
        repeat(100) { if (StubServers.requests("player_api.php").none { it.params()["action"] == "get_short_epg" && it.params()["stream_id"] == ids[2] }) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(StubServers.requests("player_api.php").any { it.params()["action"] == "get_short_epg" && it.params()["stream_id"] == ids[2] })
        // The channel's HLS stream plays: the player gets ready with no error.
        idleUntil { activity.player!!.playbackState == androidx.media3.common.Player.STATE_READY }
        assertEquals(null, activity.player!!.playerError)
        assertEquals(androidx.media3.common.Player.STATE_READY, activity.player!!.playbackState)
    }

    @Test
    fun streamUrlFollowsTheOutputFormatAndTheShortForm() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val sp = SPHelper(ctx)
        signIn(sp)
        val base = server.xtreamUrl().trimEnd('/')
        val user = server.username() + "/" + server.password()
        sp.setLiveFormat(1)
        assertEquals("$base/live/$user/12.ts", ExoPlayerLiveActivity.streamUrl(ctx, sp, "12"))
        sp.setLiveFormat(0)
        sp.sharedPreferences.edit().putBoolean("is_short_url", true).commit()
        assertEquals("$base/$user/12.m3u8", ExoPlayerLiveActivity.streamUrl(ctx, sp, "12"))
        sp.sharedPreferences.edit().putBoolean("is_short_url", false).commit()
    }

    @Test
    fun favouriteToggleLandsInTheFavouritesTheLiveScreenPages() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val sp = SPHelper(ctx)
        signIn(sp)
        sp.setUserId("7")
        Callback.setFilterItems(arrayListOf(ItemChannel("SporTV HD", "12", "", "1")))
        Callback.sortMode = 0
        val db = Room.inMemoryDatabaseBuilder(ctx, AppDatabase::class.java).allowMainThreadQueries().build()
        val controller = open(ExoPlayerLiveActivity::class.java)
        controller.get().favoriteDao = db.userInteractionDao()
        val activity = controller.started().get()
        activity.toggleFavorite()
        idleUntil { activity.favoriteState.value }
        assertTrue(runBlocking { db.userInteractionDao().isFavorite("7", "12") })
        // fav_live too: the favourites count and the multi-screen picker's tab read it.
        assertEquals(listOf("12"), DBHelper(ctx).getChannelList("fav_live", true).map { it.streamID })
        activity.toggleFavorite()
        idleUntil { !activity.favoriteState.value }
        assertEquals(false, runBlocking { db.userInteractionDao().isFavorite("7", "12") })
        assertEquals(0, DBHelper(ctx).getChannelList("fav_live", true).size)
        db.close()
    }

    /** Clicks the node of the screen (or of its dialog shown last) that holds the text, else the one so described. */
    private fun press(activity: ExoPlayerLiveActivity, text: String, inDialog: Boolean = false) {
        solvotor.pro.settings.ComposeDriver.nodes(activity)
        val window = if (inDialog) ShadowDialog.getLatestDialog().window!! else activity.window
        val nodes = solvotor.pro.settings.ComposeDriver.root(window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(false)
        nodes.filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .ifEmpty { nodes.filter { n -> text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
            .firstNotNullOf { hit -> generateSequence(hit) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    /** A signed-in live player with no channel (nothing buffers while it is drawn), its controls shown. */
    private fun playerWithControls(): ExoPlayerLiveActivity {
        signIn(SPHelper(ApplicationProvider.getApplicationContext()))
        Callback.setFilterItems(arrayListOf<ItemChannel>())
        // Animations off (as the device setting turns them off): the overlay's endless pulse would run the clock past the menu's hide delay.
        android.provider.Settings.Global.putFloat(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        return open(ExoPlayerLiveActivity::class.java).setup().get().apply { showControls() }
    }

    @Test
    fun portraitBarOpensTheTrackDialogs() {
        val activity = playerWithControls()
        press(activity, "Audio Tracks")
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertTrue(solvotor.pro.settings.ComposeDriver.dialogTexts(activity).contains("Idioma do \u00c1udio"))
        activity.dismissAudioDialog()
        press(activity, "Quality")
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test @Config(qualifiers = "land")
    fun landscapeOverlayDisablesSubtitles() {
        val activity = playerWithControls()
        press(activity, "Legendas")
        press(activity, "Desativar Legendas", inDialog = true)
        val selector = activity.player!!.trackSelector as androidx.media3.exoplayer.trackselection.DefaultTrackSelector
        assertTrue(androidx.media3.common.C.TRACK_TYPE_TEXT in selector.parameters.disabledTrackTypes)
    }

    @Test
    fun multiScreenTakesTheZapListFromThePlayingChannelOn() {
        val sp = SPHelper(ApplicationProvider.getApplicationContext())
        signIn(sp)
        Callback.setFilterItems(arrayListOf(ItemChannel("A", "11", "", "1"), ItemChannel("B", "12", "", "1"), ItemChannel("C", "13", "", "1")))
        Callback.sortMode = 1
        val live = open(ExoPlayerLiveActivity::class.java).started().get()
        live.openMultiScreen()
        val intent = shadowOf(live).nextStartedActivity
        val multi = open(MultipleScreenActivity::class.java, intent).started().get()
        val base = server.xtreamUrl().trimEnd('/') + "/live/" + server.username() + "/" + server.password()
        // Three channels fill three slots, from the playing one on and around the list.
        assertEquals("$base/12.m3u8", multi.playerOneUrl)
        assertEquals("$base/13.m3u8", multi.playerTwoUrl)
        assertEquals("$base/11.m3u8", multi.playerThreeUrl)
        assertEquals(null, multi.playerFourUrl)
    }

    @Test
    fun multiScreenShowsTheSetSlotsAndPlaysTheChannelPickedForOne() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val sp = SPHelper(ctx)
        signIn(sp)
        sp.prefsEditor.putInt("screen_data", 3).commit()
        Callback.setFilterItems(arrayListOf(ItemChannel("A", "11", "", "1")))
        Callback.sortMode = 0
        val multi = open(MultipleScreenActivity::class.java).started().get()
        assertEquals(3, multi.slotCount)
        // Slot three's "+" asks the channel list for a channel; the one picked plays there, without sound.
        MultipleScreenPlayerAction(multi, 11).invoke()
        val pick = shadowOf(multi).nextStartedActivityForResult
        assertEquals(FilterActivity::class.java.name, pick.intent.component!!.className)
        shadowOf(multi).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra(multi.extraKey, "12"))
        assertEquals(server.xtreamUrl().trimEnd('/') + "/live/" + server.username() + "/" + server.password() + "/12.m3u8", multi.playerThreeUrl)
        assertEquals(multi.players[MultipleScreenActivity.PlayerNumber.THREE], multi.secondPlayerState.value)
        assertEquals(0f, multi.secondPlayerState.value!!.volume)
    }
}
