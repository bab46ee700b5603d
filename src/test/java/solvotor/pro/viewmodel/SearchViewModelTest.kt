/*
 * Tests search from SearchSanitizer through SearchViewModel and GlobalSearchRepository against an
 * in-memory Room database. The sanitizer test fixes how raw text becomes an FTS query: punctuation
 * and FTS operators are dropped, and each word gets a trailing prefix star. The flow test fills
 * movies, series and one live channel, builds the FTS tables and collects searchResults on the
 * main dispatcher. It then types queries in turn, expecting Success with matches of each kind, a
 * punctuated title, NoResults, and finally Empty for blank input.
 */
package solvotor.pro.viewmodel

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solvotor.pro.data.database.AppDatabase
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.data.repository.GlobalSearchRepository
import solvotor.pro.data.repository.SearchSanitizer

/** The TV search path: SearchViewModel -> GlobalSearchRepository -> Room FTS, and its query rules. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    @Test
    fun sanitizingKeepsLettersOfAnyScriptAndDropsFtsSyntax() {
        // Accented letters survive, the comma and exclamation mark go, outer spaces are trimmed,
        // and each word ends in a star.
        assertEquals("café* ação*", SearchSanitizer.sanitize("  café, ação! "))
        assertEquals("star* wars*", SearchSanitizer.sanitize("star \"wars\"-"))
        // Input made only of FTS syntax leaves the empty string.
        assertEquals("", SearchSanitizer.sanitize("*:^()"))
    }

    @Test
    fun typedQueryShowsMatchesOfEveryKindThenNoMatchThenEmpty() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        runBlocking {
            db.movieDao().insertMovies(listOf(
                MovieEntity("1", "Ação Total", "i", "7", "1700000001", "7.5"),
                MovieEntity("2", "Aos Domingos", "i", "7", "1700000002", "6.0"),
                MovieEntity("3", "Tom & Jerry's Day", "i", "7", "1700000004", "6.5")))
            db.seriesDao().insertSeries(listOf(SeriesEntity("9", "Ação Policial", "c", "8", "1700000003", "8.0")))
            db.liveChannelDao().insertLiveChannels(listOf(LiveChannelEntity(5, "Canal Ação HD", "i", "3", null)))
            // The FTS tables are filled from the rows inserted above, so these calls must follow
            // the inserts.
            db.movieDao().populateFtsMovies()
            db.seriesDao().populateFtsSeries()
        }
        val vm = SearchViewModel(GlobalSearchRepository(db.movieDao(), db.seriesDao(), db.liveChannelDao()))
        // Starts as Loading and is overwritten by every emission the collector receives.
        var state: SearchResultsState = SearchResultsState.Loading
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.searchResults.collect { state = it } }

        // Each step advances the main looper clock by 100 ms, so delays scheduled on it pass, and
        // sleeps 10 ms for background work. It stops after 10 s, leaving the asserts to fail.
        fun settle(until: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!until() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }

        vm.queryInput.value = "ação"
        settle { state is SearchResultsState.Success }
        val found = (state as SearchResultsState.Success).results
        // "ação" finds "Ação Total" but not "Aos Domingos", and it also finds the series and
        // channel 5, whose names hold the same word.
        assertEquals(listOf("Ação Total"), found.movies.map { it.name })
        assertEquals(listOf("Ação Policial"), found.series.map { it.name })
        assertEquals(listOf(5), found.channels.map { it.streamId })

        // A name with punctuation inside a word is found by its own spelling.
        vm.queryInput.value = "jerry's"
        // The wait also requires movies that differ from the first result; otherwise the earlier
        // Success for "ação" would end it at once.
        settle { state !is SearchResultsState.Loading && (state as? SearchResultsState.Success)?.results?.movies != found.movies }
        assertEquals(listOf("Tom & Jerry's Day"), (state as? SearchResultsState.Success)?.results?.movies?.map { it.name })

        vm.queryInput.value = "xyzw"
        settle { state is SearchResultsState.NoResults }
        assertEquals(SearchResultsState.NoResults, state)

        // Blank input gives Empty, which is distinct from NoResults for a query that matched
        // nothing.
        vm.queryInput.value = "   "
        settle { state is SearchResultsState.Empty }
        assertEquals(SearchResultsState.Empty, state)
        // The collector is cancelled before the database is closed.
        scope.cancel()
        db.close()
    }
}
