package solvotor.pro.activity

// Job tests of the VOD player (J23), left by the vod helper for the player area. Not compiled yet:
// they need MyApplication (Hilt) and the core helpers (ApplicationUtil, JSHelper, DBHelper,
// DialogUtil) in the build; move this file to src/test/java/solvotor/pro/activity/ then, with
// MovieActivity, DetailsSeriesActivity, ExoPlayerActivityContent and their pending files.

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.callback.Callback
import solvotor.pro.item.ItemEpisodes
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

@RunWith(RobolectricTestRunner::class)
class VodPlayerJobsTest {
    companion object {
        lateinit var server: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { server = StubServers.start() }
    }

    private fun signedIn(): SPHelper {
        val sp = SPHelper(org.robolectric.RuntimeEnvironment.getApplication())
        val uri = Uri.parse(server.xtreamUrl())
        sp.saveLogin(
            ItemLoginUser(server.username(), server.password(), "", "Active", "0", "0", "1", "0", ""),
            ItemLoginServer(false, uri.host, uri.port.toString(), "", uri.scheme)
        )
        return sp
    }

    private fun idle() { repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

    /** J23: a movie plays the Xtream VOD stream of its id and container. */
    @Test
    fun moviePlaysTheVodStream() {
        signedIn()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ExoPlayerActivity::class.java)
            .putExtra("player_type", "movie").putExtra("movie_id", "101").putExtra("movie_container", "mp4")
        val player = Robolectric.buildActivity(ExoPlayerActivity::class.java, intent).setup().get()
        idle()
        val uri = player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertEquals(server.xtreamUrl().trimEnd('/') + "/movie/" + server.username() + "/" + server.password() + "/101.mp4", uri)
    }

    /** J23/J22: an episode hands over to the next one, into the next season after the last. */
    @Test
    fun lastEpisodeOfASeasonMovesToTheNextSeason() {
        signedIn()
        Callback.episodeList.clear()
        Callback.episodeList.addAll(listOf(
            ItemEpisodes("301", "S1E1", "mp4", "1", "", "0", "0", ""),
            ItemEpisodes("302", "S2E1", "mp4", "2", "", "0", "0", "")))
        Callback.episodePosition = 0
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ExoPlayerActivity::class.java)
            .putExtra("player_type", "episodes").putExtra("series_id", "201")
        val player = Robolectric.buildActivity(ExoPlayerActivity::class.java, intent).setup().get()
        idle()
        player.playNextEpisodeFromPlayer()
        idle()
        assertEquals(1, Callback.episodePosition)
        assert(player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/series/" + server.username() + "/" + server.password() + "/302.mp4"))
    }
}
