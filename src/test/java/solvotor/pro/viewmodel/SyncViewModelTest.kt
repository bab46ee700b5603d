/*
 * Robolectric tests of the sync path. The first runs SyncViewModel against the stub servers'
 * Xtream endpoint until its state reports completion, then checks the date_tv preference and the
 * live-channel rows in Room. The other two seed Room, plant a cut-off JSON cache file and set a
 * populate flag, then check that the repositories' populate step leaves the stored rows in place.
 * Each test builds its own in-memory AppDatabase, so rows never carry from one test to another.
 * The servers are started once and shared by the whole class.
 */
package solvotor.pro.viewmodel

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.data.repository.LiveChannelRepository
import solvotor.pro.data.repository.MovieRepository
import solvotor.pro.data.repository.SeriesRepository
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import stubs.server.StubServers

@RunWith(RobolectricTestRunner::class)
class SyncViewModelTest {
    companion object {
        lateinit var server: StubServers.Started
        @BeforeClass @JvmStatic fun servers() { server = StubServers.start() }
    }

    @Test
    fun syncFillsTheCacheAndRoomFromTheXtreamServer() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Under Robolectric the test thread is the main thread, and Room rejects synchronous
        // queries there unless allowMainThreadQueries is set. The DAO calls in the asserts are
        // such queries.
        val db = Room.inMemoryDatabaseBuilder(ctx, AppDatabase::class.java).allowMainThreadQueries().build()
        val js = JSHelper(ctx)
        val sp = SPHelper(ctx)
        val repo = ApiRepository(ctx, js, db.movieDao(), db.seriesDao(), db.liveChannelDao())
        // Signed in as the sign-in screen leaves it: server_info and user_info saved.
        val login = repo.loadLogin(server.xtreamUrl(), ApplicationUtil.buildCredentialsBody(server.username(), server.password()))
        sp.saveLogin(login.user, login.server)

        // Nothing here calls a start method; the test only waits on syncState, so it relies on the
        // sync beginning as the view model is built.
        val vm = SyncViewModel(ctx, repo, sp, db.movieDao(), db.seriesDao(), db.liveChannelDao(),
            LiveChannelRepository(db, db.liveChannelDao(), js), MovieRepository(db, db.movieDao(), js), SeriesRepository(db, db.seriesDao(), js))
        // first suspends until a state with isCompleted arrives. withTimeout turns a sync that
        // never completes into a TimeoutCancellationException after 30 s instead of a hung test.
        withTimeout(30_000) { vm.syncState.first { it.isCompleted } }
        assertTrue(sp.getStringValue("date_tv").isNotEmpty())
        // The sync has turned the synced JSON into Room rows before it completes.
        assertTrue(db.liveChannelDao().getLiveChannelsCount() > 0)
    }

    @Test
    fun aCutOffMovieFileKeepsTheTableAndRetriesLater() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = Room.inMemoryDatabaseBuilder(ctx, AppDatabase::class.java).allowMainThreadQueries().build()
        val js = JSHelper(ctx)
        // Seeds two rows. If the populate replaced the table with the one movie parsed before the
        // cut, the count would drop from 2 to 1.
        db.movieDao().insertMovies(listOf(MovieEntity("1", "A", "", ",7,", "1", "5"), MovieEntity("2", "B", "", ",7,", "2", "6")))
        // The download ended after the first movie.
        js.writeFileAtomically("movies.json", """[{"stream_id":"1","name":"A","category_id":"7"},""")
        // commit writes the flag synchronously, so the repository sees it as soon as it starts.
        js.prefs.edit().putBoolean("needs_populate_movies", true).commit()

        // join waits for the populate job, so the asserts see its final state.
        MovieRepository(db, db.movieDao(), js).checkAndPopulateDatabaseAsync().join()
        assertEquals(2, db.movieDao().getMoviesCount())
        // The flag is still set after the failed parse, which is what lets a later populate try
        // the file again.
        assertTrue(js.prefs.getBoolean("needs_populate_movies", false))
    }

    @Test
    fun aLiveCacheCutOffMidwayLeavesTheStoredChannels() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = Room.inMemoryDatabaseBuilder(ctx, AppDatabase::class.java).allowMainThreadQueries().build()
        // Stores channels 1, 2 and 5. The file holds channel 3 whole and channel 4 cut off, so
        // replacing the table with what parses would leave one row instead of three.
        db.liveChannelDao().insertLiveChannels(listOf(LiveChannelEntity(1, "A", "", ",1,", null), LiveChannelEntity(2, "B", "", ",1,", null), LiveChannelEntity(5, "E", "", ",1,", null)))
        // Written into filesDir with plain File.writeText, and before JSHelper is built.
        java.io.File(ctx.filesDir, "live.json").writeText("""[{"stream_id":3,"name":"C"},{"stream_id":4,"na""")
        val js = JSHelper(ctx)
        js.prefs.edit().putBoolean("needs_populate_live", true).commit()
        LiveChannelRepository(db, db.liveChannelDao(), js).checkAndPopulateDatabaseAsync().join()
        // The broken download must not replace the three stored channels with those parsed before the cut.
        assertEquals(3, db.liveChannelDao().getLiveChannelsCount())
    }
}
