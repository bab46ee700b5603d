/*
 * Checks that the Room database returns catalogue and user rows as written and keeps its channel
 * search index in step with the channel table. Each test gets a new in-memory database in open and
 * closes it in close, so no rows carry over between tests. Main-thread queries are allowed because
 * the tests call the DAOs straight from runBlocking on the test thread.
 */
package solvotor.pro.data.database

import androidx.room.Room
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.UserEntity
import solvotor.pro.data.repository.SearchSanitizer

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun catalogAndUsersAreReadBackAsTheRepositoriesWroteThem() = runBlocking {
        // As MovieRepository does: clear and insert in batches inside one transaction.
        val movies = (1..3).map { MovieEntity("$it", "Movie $it", "icon$it", "7", "170000000$it", "$it.5") }
        // Clearing and the batched inserts share one transaction, so a reader sees either the old
        // table or the full new one.
        db.withTransaction {
            db.movieDao().clearAllMovies()
            // Chunks of two split the three movies into batches [1, 2] and [3], so the count of
            // three shows that every batch was kept.
            movies.chunked(2).forEach { db.movieDao().insertMovies(it) }
        }
        assertEquals(3, db.movieDao().getMoviesCount())
        // Asking for two of the three rows gives stream ids 3 then 2, newest first.
        assertEquals(listOf("3", "2"), db.movieDao().getLatestMovies(2).map { it.streamId })
        assertEquals(movies[1], db.movieDao().getMovieById("2"))
        // An id with no row gives null rather than an exception.
        assertNull(db.movieDao().getMovieById("9"))

        // The id passed in is 0, and the read-back row carries the id that the insert returned.
        val id = db.userDao().insertUser(UserEntity(0, "Home", "joe", "pw", "http://host:80", "xtream"))
        assertEquals(listOf(UserEntity(id.toInt(), "Home", "joe", "pw", "http://host:80", "xtream")), db.userDao().getAllUsers())
    }

    @Test
    fun sanitizedSearchFindsChannelsThroughTheFtsIndexKeptByTriggers() = runBlocking {
        db.liveChannelDao().insertLiveChannels(listOf(
            LiveChannelEntity(1017, "Sport TV HD", "i", "5", null),
            LiveChannelEntity(1018, "News 24", "i", "6", "news.epg")
        ))
        val query = SearchSanitizer.sanitize("spo!")
        // Of the two channels, only "Sport TV HD" matches the sanitized query.
        assertEquals(listOf(1017), db.liveChannelDao().searchLiveChannelsSync(query, 10).map { it.streamId })

        // Clearing the channels takes their rows out of the index too.
        db.liveChannelDao().clearAllLiveChannels()
        // The same query returns nothing once the table is cleared.
        assertEquals(emptyList<LiveChannelEntity>(), db.liveChannelDao().searchLiveChannelsSync(query, 10))
    }
}
