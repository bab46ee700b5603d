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
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.ESPNStatsService
import solvotor.pro.settings.StandInData
import stubs.server.StubServers

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GamesTodayTest {
    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<*>>()
    /** Closed with a frame's time after: a screen left drawing holds Compose's frame clock for the classes after it. */
    @org.junit.After fun close() { controllers.forEach { it.pause().stop().destroy() }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    companion object {
        @BeforeClass @JvmStatic fun servers() { StubServers.start() }
    }

    /** OkHttp keeps the platform (Conscrypt or JDK) it found first in this JVM; this class finds its own and leaves the one it found. */
    private val okHttpPlatformBefore = okhttp3.internal.platform.Platform.get()
    @org.junit.Before fun okHttpPlatform() { okhttp3.internal.platform.Platform.resetForTests() }
    @org.junit.After fun okHttpPlatformBack() { okhttp3.internal.platform.Platform.resetForTests(okHttpPlatformBefore) }

    @Test
    fun todaysScoreboardLoadsForTheOpenedDay() {
        // A soccer league of the scoreboard data that the screen asks for, and whether the data holds NFL games.
        val leagues = StandInData.list(StandInData.sports, "leagues")
        val soccer = leagues.first { it.getString("sport") == "soccer" && it.getString("slug") in ESPNStatsService.SOCCER_LEAGUES }.getString("slug")
        val nfl = leagues.any { it.getString("slug") == "nfl" && it.getJSONArray("teams").length() > 1 }
        StubServers.clearRequests()
        val activity = Robolectric.buildActivity(GamesTodayActivity::class.java).also { controllers.add(it) }.setup().get()
        val deadline = System.currentTimeMillis() + 15_000
        // The answers come on the network's time: the looper's clock stays put, or the screen's one-minute refresh
        // would cancel the loads in flight over and over.
        while ((activity.soccerGames.isEmpty() || activity.isLoadingNfl.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("soccer=" + activity.soccerGames + " requests=" + StubServers.requests("/scoreboard").map { it.path() + " " + it.status() }, activity.soccerGames.any { it.league == soccer && !it.homeTeam.isNullOrEmpty() })
        assertEquals(nfl, activity.nflGames.isNotEmpty())
        repeat(100) { if (StubServers.requests("/scoreboard").none { it.path().contains("/soccer/$soccer/") && it.params()["dates"] == activity.selectedDate.value }) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(StubServers.requests("/scoreboard").any { it.path().contains("/soccer/$soccer/") && it.params()["dates"] == activity.selectedDate.value })
    }

    @Test
    fun gamesGetTheChannelsOfTheirLeaguesBroadcasters() {
        val activity = Robolectric.buildActivity(GamesTodayActivity::class.java).get()
        val channels = arrayListOf(ItemChannel("ESPN Brasil HD", "11", "", "1"), ItemChannel("SporTV HD", "12", "", "1"),
            ItemChannel("Premiere Clubes", "13", "", "1"), ItemChannel("TNT Sports", "14", "", "1"), ItemChannel("Cartoon", "15", "", "4"))
        val brasileirao = ESPNStatsService.ESPNGame("bra.1", "Flamengo", "Palmeiras", "18:30", "2026-12-15T21:30Z")
        activity.matchChannelsToGame(brasileirao, channels)
        assertEquals(listOf("12", "13"), brasileirao.broadcastingChannels.map { it.streamID })
        val premier = ESPNStatsService.ESPNGame("eng.1", "Arsenal", "Chelsea", "FT", "2026-12-15T15:00Z")
        activity.matchChannelsToGame(premier, channels)
        assertEquals(listOf("11"), premier.broadcastingChannels.map { it.streamID })
        val champions = ESPNStatsService.ESPNGame("uefa.champions", "Real Madrid", "Bayern", "", "")
        activity.matchChannelsToGame(champions, channels)
        assertEquals(listOf("14"), champions.broadcastingChannels.map { it.streamID })
    }
}
