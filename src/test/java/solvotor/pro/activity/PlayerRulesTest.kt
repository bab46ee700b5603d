/*
 * Tests ExoPlayerActivity's rules against a fresh in-memory Room database: when a movie's resume
 * point is kept or dropped, and how episode navigation crosses season boundaries whatever order
 * the list is in.
 */
package solvotor.pro.activity

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.repository.UserInteractionRepository
import solvotor.pro.item.ItemEpisodes

@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // A new in-memory database for each test. Main-thread queries are allowed because the DAO
        // calls run on the test thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun resumePointIsKeptOnlyBetweenFiveAndNinetyFivePercent() = runBlocking {
        // Built but never created; only the fields set below are used.
        val player = Robolectric.buildActivity(ExoPlayerActivity::class.java).get()
        player.userInteractionRepository = UserInteractionRepository(db.userInteractionDao())
        player.movieId = "3001"
        player.title = "Movie"
        val dao = db.userInteractionDao()

        // 3 000 of 100 000 ms is 3 percent, under five, so nothing is stored.
        AddToSeekMovie(3, player, "u1", 3_000, 100_000)()
        assertNull(dao.getPlaybackProgress("u1", "3001"))

        AddToSeekMovie(50, player, "u1", 50_000, 100_000)()
        assertEquals(50_000L, dao.getPlaybackProgress("u1", "3001")!!.currentPositionMs)

        // Watched to the end: the resume point goes away, so the next play starts at zero.
        AddToSeekMovie(97, player, "u1", 97_000, 100_000)()
        assertNull(dao.getPlaybackProgress("u1", "3001"))
    }

    private fun ep(id: String, season: String) = ItemEpisodes(id, "E$id", "mp4", season, "", "0", "0", "")

    @Test
    fun nextEpisodeCrossesIntoTheFollowingSeasonWhateverTheKeyOrder() {
        // get_series_info may list season 2 before season 1.
        val list = listOf(ep("21", "2"), ep("22", "2"), ep("11", "1"), ep("12", "1"))
        // In list order 21, 22, 11, 12: after index 2 (11) comes 12, after 12 comes 21 at index 0,
        // and 22 has no next. Before 21 is 12, and 11 has no previous.
        assertEquals(3, ExoPlayerActivity.nextEpisodeIndex(list, 2))
        assertEquals(0, ExoPlayerActivity.nextEpisodeIndex(list, 3))
        assertEquals(-1, ExoPlayerActivity.nextEpisodeIndex(list, 1))
        assertEquals(3, ExoPlayerActivity.previousEpisodeIndex(list, 0))
        assertEquals(-1, ExoPlayerActivity.previousEpisodeIndex(list, 2))
    }
}
