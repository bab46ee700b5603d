/*
 * Robolectric tests that run ExoPlayerActivity against a local StubServers instance, which starts
 * once for the class and is signed into before each test. One test opens a movie with the extras
 * the details screen sends. It checks the requested stream path and the resume point saved when
 * the player pauses. Another plays the last episode of a season to its end and checks that the
 * countdown moves on to the next season. The last checks that the volume slider follows the system
 * volume. waitFor drives the main looper between checks, and each test destroys its controller and
 * then idles so later tests start from a settled Compose state.
 */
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
import solvotor.pro.callback.Callback
import solvotor.pro.item.ItemEpisodes
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.settings.StandInData
import stubs.server.StubServers

/** The VOD player as the details screen opens it. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    companion object {
        lateinit var server: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { server = StubServers.start() }
    }

    /**
     * WorkManager.initialize throws if it is called a second time, so the isInitialized check lets
     * this run before each test. The saved login splits host, port and scheme out of the server's
     * Xtream URL.
     */
    @Before fun signedIn() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(ctx, Configuration.Builder().build())
        val uri = Uri.parse(server.xtreamUrl())
        SPHelper(ctx).saveLogin(
            ItemLoginUser(server.username(), server.password(), "", "Active", "0", "0", "1", "0", ""),
            ItemLoginServer(false, uri.host, uri.port.toString(), "", uri.scheme))
    }

    /**
     * Polls at most 400 times, sleeping 50 ms after each failed check, which is about 20 seconds
     * plus idle time. The main looper is drained before each check, and the label names the
     * timeout in the thrown AssertionError.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(50) }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun movieFromDetailsRequestsTheVodStreamAndKeepsTheResumePoint() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The extras of DetailsMovieActivity.openPlayer for the stand-in's first movie.
        val film = StandInData.films.first()
        val id = film.getString("stream_id")
        val playIntent = android.content.Intent(app, ExoPlayerActivity::class.java).putExtra("player_type", "movie")
            .putExtra("movie_name", film.getString("name")).putExtra("movie_id", id).putExtra("movie_title", film.getString("name"))
            .putExtra("movie_container", film.getString("container_extension")).putExtra("movie_rating", film.getString("rating")).putExtra("movie_poster", "")
        // Clearing the log first means requests("/movie/") only sees what this player asks for.
        StubServers.clearRequests()
        val controller = Robolectric.buildActivity(ExoPlayerActivity::class.java, playIntent).setup()
        val activity = controller.get()
        // Waits until the duration is known and the server has recorded a movie request; the path
        // is asserted only after both hold.
        waitFor("the stream") { (activity.player?.duration ?: 0) > 0 && StubServers.requests("/movie/").isNotEmpty() }
        // Built as /movie/username/password/id.container, so stream 3001 with mp4 would give
        // /movie/u/p/3001.mp4.
        assertEquals("/movie/" + server.username() + "/" + server.password() + "/" + id + "." + film.getString("container_extension"), StubServers.requests("/movie/").first().path())

        // Leaving the player halfway keeps the resume point of the user's movie.
        val p = activity.player!!
        // Pausing before the seek keeps the position at exactly duration / 2 when the controller's
        // pause saves it.
        p.pause(); p.seekTo(p.duration / 2)
        controller.pause()
        val dao = activity.userInteractionRepository.userInteractionDao
        // The point is written asynchronously after onPause, so this polls. It is keyed by
        // progressUserId() and the movie id.
        waitFor("the resume point") { runBlocking { dao.getPlaybackProgress(activity.progressUserId(), id) } != null }
        assertEquals(p.duration / 2, dao.getPlaybackProgress(activity.progressUserId(), id)!!.currentPositionMs)
        // The details screen reads the same point from the legacy movie_seek table.
        waitFor("the legacy seek") { solvotor.pro.utils.helper.DBHelper(app).getSeek("movie_seek", id).toLong() == p.duration / 2 }
        // Idling after destroy delivers Compose's pending snapshot notice, which later tests' screens need.
        controller.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // runBlocking returns the value of its last expression, so ending with Unit makes the test
        // return Unit.
        Unit
    }

    /** At the end of the last episode of a season, the countdown plays the first of the next season. */
    @Test
    fun endOfTheLastEpisodeOfASeasonCountsDownToTheNextSeason() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The last episode of the first season of a series with two or more, and the first of the second.
        val show = StandInData.series.first { it.getJSONArray("seasons").length() > 1 }
        // Takes the last episode of the first season and the first of the second, as pairs of
        // element 0 (the id) and element 4 (the extension). An empty extension falls back to the
        // series' container_extension, then to "mp4".
        val (last, first) = (0..1).map { n -> show.getJSONArray("seasons").getJSONArray(n).let { if (n == 0) it.getJSONArray(it.length() - 1) else it.getJSONArray(0) } }
            .map { ep -> ep.getString(0) to (ep.optString(4).ifEmpty { show.optString("container_extension").ifEmpty { "mp4" } }) }
        Callback.episodeList.clear()
        // A two-item list at position 0, so the next episode is index 1 and its season is "2".
        Callback.episodeList.addAll(listOf(ItemEpisodes(last.first, "S1E2", last.second, "1", "", "0", "0", ""), ItemEpisodes(first.first, "S2E1", first.second, "2", "", "0", "0", "")))
        Callback.episodePosition = 0
        val controller = Robolectric.buildActivity(ExoPlayerActivity::class.java,
            android.content.Intent(app, ExoPlayerActivity::class.java).putExtra("player_type", "episodes")).setup()
        try {
            val p = controller.get().player!!
            waitFor("the episode") { p.duration > 0 }
            // Cleared after the first episode has loaded, so requests(path) below can only match
            // the next episode's fetch.
            StubServers.clearRequests()
            p.seekTo(p.duration)
            // Seeking to the duration ends playback, which shows the binge countdown; idling 11
            // seconds of looper time lets it run out.
            waitFor("the countdown") { controller.get().isBingeVisibleState.value }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11))
            val path = "/" + first.first + "." + first.second
            waitFor("the next season") { StubServers.requests(path).isNotEmpty() }
            assertEquals(1, Callback.episodePosition)
            assertEquals("/series/" + server.username() + "/" + server.password() + path, StubServers.requests(path).first().path())
        } finally {
            // In finally, so a failing assertion still tears the activity down.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The volume slider follows the system's music volume (the player registers VolumeChangeReceiver). */
    @Test
    fun volumeSliderFollowsTheSystemVolume() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val controller = Robolectric.buildActivity(ExoPlayerActivity::class.java,
            android.content.Intent(app, ExoPlayerActivity::class.java).putExtra("player_type", "movie").putExtra("movie_id", StandInData.films.first().getString("stream_id"))
                .putExtra("movie_title", StandInData.films.first().getString("name")).putExtra("movie_container", StandInData.films.first().getString("container_extension"))).setup()
        try {
            val am = app.getSystemService(android.media.AudioManager::class.java)!!
            val max = am.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC)
            // Flag 0 shows no UI. Integer division gives, for example, max 15 → 7, so the slider
            // should read 7 / 15 ≈ 0.467.
            am.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, max / 2, 0)
            // Sent by hand so that the receiver the player registers re-reads the stream volume.
            app.sendBroadcast(android.content.Intent("android.media.VOLUME_CHANGED_ACTION"))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals((max / 2).toFloat() / max, controller.get().volumeState.value, 0.001f)
        } finally {
            // Closed with a frame's time after: a screen left drawing holds Compose's frame clock for later classes.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
    }
}
