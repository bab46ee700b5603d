package solvotor.pro.data.repository

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity

/** The TV search path (SearchViewModel -> GlobalSearchRepository -> Room FTS) and its query rules. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchRepositoryTest {

    @Test
    fun sanitizingKeepsLettersOfAnyScriptAndDropsFtsSyntax() {
        assertEquals("café* ação*", SearchSanitizer.sanitize("  café, ação! "))
        assertEquals("star* wars*", SearchSanitizer.sanitize("star \"wars\"-"))
        assertEquals("", SearchSanitizer.sanitize("*:^()"))
    }

    @Test
    fun accentedQueryFindsTheCatalogueRowsOfEveryKind() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        db.movieDao().insertMovies(listOf(
            MovieEntity("1", "Ação Total", "i", "7", "1700000001", "7.5"),
            MovieEntity("2", "Aos Domingos", "i", "7", "1700000002", "6.0")))
        db.seriesDao().insertSeries(listOf(SeriesEntity("9", "Ação Policial", "c", "8", "1700000003", "8.0")))
        db.liveChannelDao().insertLiveChannels(listOf(LiveChannelEntity(5, "Canal Ação HD", "i", "3", null)))
        db.movieDao().populateFtsMovies()
        db.seriesDao().populateFtsSeries()
        val repo = GlobalSearchRepository(db.movieDao(), db.seriesDao(), db.liveChannelDao())

        val found = repo.search("ação").first()
        assertEquals(listOf("Ação Total"), found.movies.map { it.name })
        assertEquals(listOf("Ação Policial"), found.series.map { it.name })
        assertEquals(listOf(5), found.channels.map { it.streamId })

        // Nothing searchable left: one empty result.
        assertTrue(repo.search("?!").first().isEmpty())
        db.close()
    }
}
