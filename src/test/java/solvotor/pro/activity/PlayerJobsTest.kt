package solvotor.pro.activity

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

/** J23: the VOD player as the details screen opens it. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    companion object {
        lateinit var server: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { server = StubServers.start() }
    }

    @Before fun signedIn() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(ctx, Configuration.Builder().build())
        val uri = Uri.parse(server.xtreamUrl())
        SPHelper(ctx).saveLogin(
            ItemLoginUser(server.username(), server.password(), "", "Active", "0", "0", "1", "0", ""),
            ItemLoginServer(false, uri.host, uri.port.toString(), "", uri.scheme))
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(50) }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun movieFromDetailsRequestsTheVodStreamAndKeepsTheResumePoint() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The extras of DetailsMovieActivity.openPlayer for the stand-in's movie 101.
        val playIntent = android.content.Intent(app, ExoPlayerActivity::class.java).putExtra("player_type", "movie")
            .putExtra("movie_name", "O Último Farol").putExtra("movie_id", "101").putExtra("movie_title", "O Último Farol")
            .putExtra("movie_container", "mp4").putExtra("movie_rating", "7").putExtra("movie_poster", "")
        StubServers.clearRequests()
        val controller = Robolectric.buildActivity(ExoPlayerActivity::class.java, playIntent).setup()
        val activity = controller.get()
        waitFor("the stream") { (activity.player?.duration ?: 0) > 0 }
        assertEquals("/movie/" + server.username() + "/" + server.password() + "/101.mp4", StubServers.requests("/movie/").first().path())

        // Leaving the player halfway keeps the resume point of the user's movie.
        val p = activity.player!!
        p.pause(); p.seekTo(p.duration / 2)
        controller.pause()
        val dao = activity.userInteractionRepository.userInteractionDao
        waitFor("the resume point") { runBlocking { dao.getPlaybackProgress(activity.progressUserId(), "101") } != null }
        assertEquals(p.duration / 2, dao.getPlaybackProgress(activity.progressUserId(), "101")!!.currentPositionMs)
        // Idling after destroy delivers Compose's pending snapshot notice, which later tests' screens need.
        controller.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        Unit
    }
}
