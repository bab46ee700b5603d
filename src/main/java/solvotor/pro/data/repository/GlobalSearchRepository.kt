/*
 * Searches movies, series and live channels with a sanitized prefix query and merges the three DAO
 * streams into one SearchResults flow.
 */
package solvotor.pro.data.repository

import solvotor.pro.data.dao.LiveChannelDao
import solvotor.pro.data.dao.MovieDao
import solvotor.pro.data.dao.SeriesDao
import solvotor.pro.data.model.SearchResults

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@Singleton
class GlobalSearchRepository @Inject constructor(
    private val movieDao: MovieDao,
    private val seriesDao: SeriesDao,
    private val liveChannelDao: LiveChannelDao
) {
    fun search(query: String): Flow<SearchResults> {
        val sanitizedQuery = SearchSanitizer.sanitize(query)
        // Blank or punctuation-only input sanitizes to empty, so a single empty result is emitted
        // without querying the DAOs.
        if (sanitizedQuery.isEmpty()) {
            return kotlinx.coroutines.flow.flowOf(SearchResults(emptyList(), emptyList(), emptyList()))
        }

        val moviesFlow = movieDao.searchMovies(sanitizedQuery, 20)
        val seriesFlow = seriesDao.searchSeries(sanitizedQuery, 20)
        val liveFlow = liveChannelDao.searchLiveChannels(sanitizedQuery, 20)

        // Emits once each flow has produced a value, then re-emits with the latest three lists
        // whenever any of them changes.
        return combine(moviesFlow, seriesFlow, liveFlow) { movies, series, live ->
            SearchResults(movies, series, live)
        }
    }
}
