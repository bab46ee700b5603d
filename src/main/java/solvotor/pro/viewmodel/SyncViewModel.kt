/*
 * Runs a one-time, four-stage content sync as soon as the view model is created, and publishes
 * each stage's progress through a read-only StateFlow for the UI to observe. Series, movies and
 * live channels are loaded in turn. Each load saves or clears its own stored timestamp, and a
 * failure only clears that timestamp, so later stages still run. The repositories then fill the
 * database, and the newest movies, series and chosen channels are passed on as home-screen
 * recommendations before completion is published.
 */
package solvotor.pro.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import solvotor.pro.data.dao.LiveChannelDao
import solvotor.pro.data.dao.MovieDao
import solvotor.pro.data.dao.SeriesDao
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.data.repository.LiveChannelRepository
import solvotor.pro.data.repository.MovieRepository
import solvotor.pro.data.repository.SeriesRepository
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.player.TvChannelManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

@HiltViewModel
class SyncViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val apiRepository: ApiRepository,
    private val spHelper: SPHelper,
    private val movieDao: MovieDao,
    private val seriesDao: SeriesDao,
    private val liveChannelDao: LiveChannelDao,
    private val liveChannelRepository: LiveChannelRepository,
    private val movieRepository: MovieRepository,
    private val seriesRepository: SeriesRepository
) : ViewModel() {

    /**
     * Only the init coroutine writes this. Each stage replaces the whole SyncState instead of
     * copying it, so fields that are not passed take SyncState's defaults. That means isCompleted
     * stays at its default until the final state sets it.
     */
    private val mutableSyncState = MutableStateFlow(SyncState())
    val syncState: StateFlow<SyncState> = mutableSyncState.asStateFlow()

    init {
        // Because the coroutine runs in viewModelScope, clearing the view model cancels the
        // sequence. StateFlow.value may be set from this IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Pausa inicial antes de iniciar a sincroniza\u00e7\u00e3o
            delay(1200)

            // ETAPA 1: S\u00e9ries
            mutableSyncState.value = SyncState(
                progress = 0.33f,
                statusText = "Sincronizando S\u00e9ries...",
                currentStep = 1
            )
            try {
                val dateSeries = apiRepository.loadSeries()
                // The timestamp is saved only when the result equals "1". Any other result clears
                // it.
                if (dateSeries == "1") spHelper.saveTimestamp("date_series") else spHelper.clearTimestamp("date_series")
            } catch (e: Exception) {
                // Catching here keeps one failed load from stopping the movie, channel and
                // recommendation stages.
                e.printStackTrace()
                spHelper.clearTimestamp("date_series")
            }

            // Each stage is followed by a fixed 800 ms pause. With the first 1200 ms wait, a run
            // takes at least 1200 + 4 × 800 = 4400 ms on top of the loads themselves.
            delay(800)

            // ETAPA 2: Filmes (VOD)
            mutableSyncState.value = SyncState(
                progress = 0.66f,
                statusText = "Sincronizando Filmes (VOD)...",
                currentStep = 2
            )
            try {
                val dateMovies = apiRepository.loadMovies()
                // This uses the same "1" rule as series, under the "date_movies" key.
                if (dateMovies == "1") spHelper.saveTimestamp("date_movies") else spHelper.clearTimestamp("date_movies")
            } catch (e: Exception) {
                e.printStackTrace()
                spHelper.clearTimestamp("date_movies")
            }

            delay(800)

            // ETAPA 3: Canais ao Vivo
            mutableSyncState.value = SyncState(
                progress = 0.90f,
                statusText = "Sincronizando Canais ao Vivo...",
                currentStep = 3
            )
            try {
                val dateTv = apiRepository.loadChannel()
                // This uses the same rule again, under the "date_tv" key.
                if (dateTv == "1") spHelper.saveTimestamp("date_tv") else spHelper.clearTimestamp("date_tv")
            } catch (e: Exception) {
                e.printStackTrace()
                spHelper.clearTimestamp("date_tv")
            }

            delay(800)

            // ETAPA 4: Configurando recomenda\u00e7\u00f5es na tela inicial
            mutableSyncState.value = SyncState(
                progress = 0.95f,
                statusText = "Configurando recomenda\u00e7\u00f5es na tela inicial...",
                currentStep = 3
            )
            // One try covers the database fill and every read, so any failure skips the whole
            // recommendation refresh. The sync still goes on to its completed state.
            try {
                // The loads above wrote only the JSON cache and flagged it: Room is filled from it
                // now, awaited, so these reads and the dashboard that follows find the rows.
                joinAll(liveChannelRepository.checkAndPopulateDatabaseAsync(), movieRepository.checkAndPopulateDatabaseAsync(),
                    seriesRepository.checkAndPopulateDatabaseAsync())
                // Each of the three queries is capped at 15 rows.
                val latestMovies = movieDao.getLatestMovies(15)
                val latestSeries = seriesDao.getLatestSeries(15)
                val favoriteChannels = liveChannelDao.getFavoriteChannels(15)
                // Favorites are used whenever there is at least one. For example, with 3 favorites
                // only those 3 are sent and the list is not topped up to 15. With 0 favorites, up
                // to 15 live channels from getLiveChannelsList are sent instead.
                val targetTvChannels = if (favoriteChannels.isNotEmpty()) {
                    favoriteChannels
                } else {
                    liveChannelDao.getLiveChannelsList(15)
                }
                
                // Sem canais favoritos, usa os primeiros canais ao vivo
                TvChannelManager.refreshRecommendationChannels(
                    context = appContext,
                    movies = latestMovies,
                    series = latestSeries,
                    channels = targetTvChannels
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            delay(800)

            // This completed state is published even when stages above failed. The only trace of a
            // failure is the cleared timestamps.
            mutableSyncState.value = SyncState(
                progress = 1.0f,
                statusText = "Sincroniza\u00e7\u00e3o conclu\u00edda com sucesso!",
                currentStep = 4,
                isCompleted = true
            )
        }
    }
}
