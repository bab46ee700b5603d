package solvotor.pro.activity

// Pending (not compiled): J27's default guide (EPGTwoActivity: channels of the category, the first played in place with its
// short EPG, the list handed to the live player). It passes alone and beside EpgGuideTest; in the whole suite with it, later
// Compose screens stopped recomposing (OpenVpnProfileTest "Invalid format"; GamesTodayTest and SettingsScreensTest too while
// the EPG answer was still in flight at its end). OpenVpnProfileTest also failed once without it, so the shared frame state
// is not found yet. Move the method into EpgGuideTest when it is. Imports as EpgGuideTest's.
class EpgTwoGuidePending {

    @Test
    fun defaultGuideLoadsTheCategoryPlaysItsFirstChannelInPlaceAndHandsTheListToThePlayer() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        LivePlayerTest.signIn(SPHelper(ctx))
        val js = JSHelper(ctx)
        js.writeFileAtomically("live.json", "[{\"name\":\"Premiere Clubes\",\"stream_id\":13,\"category_id\":\"1\",\"stream_type\":\"live\"},"
            + "{\"name\":\"SporTV HD\",\"stream_id\":12,\"category_id\":\"1\",\"stream_type\":\"live\"}]")
        JSHelper.liveCache = null
        solvotor.pro.settings.ComposeDriver.online(ctx)
        StubServers.clearRequests()
        // As the category picker opens it for the default theme (stream 13 first: the other guide caches 11's programmes).
        val intent = android.content.Intent(ctx, EPGTwoActivity::class.java).putExtra("cat_id", "1").putExtra("cat_name", "Esportes")
        // Started but not drawn: the guide's shimmer would otherwise run frames past the test's end.
        val guide = Robolectric.buildActivity(EPGTwoActivity::class.java, intent).also { controllers.add(it) }.create().start().resume().get()
        idleUntil { guide.channelList.size == 2 }
        assertEquals(listOf("13", "12"), guide.channelList.map { it.streamID })
        idleUntil { guide.epgList.isNotEmpty() }
        assertTrue(StubServers.requests("player_api.php").any { it.params()["action"] == "get_short_epg" && it.params()["stream_id"] == "13" })

        // The focused channel's hand-off (a second click on it) opens the live player on the guide's list there.
        guide.focusedIndex.value = 1
        unnamed.EpgActivityCallback(guide, 1).invoke()
        assertEquals(ExoPlayerLiveActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertEquals(1, solvotor.pro.callback.Callback.sortMode)
        assertEquals(listOf("13", "12"), solvotor.pro.callback.Callback.channelList.map { it.streamID })
    }
}
