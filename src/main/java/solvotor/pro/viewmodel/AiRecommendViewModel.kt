/*
 * Exposes two independent recommendation streams, movies and series, each as a StateFlow of a
 * four-case UI state. A fetch reads the current state to recover the list last shown, switches to
 * Loading carrying that list, then asks the repository in a coroutine tied to the view model's
 * lifetime. The result is Success with a non-empty list, or Error that keeps the recovered list so
 * the screen can go on showing it.
 */
package solvotor.pro.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import solvotor.pro.data.repository.AiRecommendationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AiRecommendViewModel @Inject constructor(
    val repository: AiRecommendationRepository
) : ViewModel() {

    /**
     * The out variance lets the single Idle object, typed with Nothing, stand in for a state of
     * any list type. Loading and Error carry the earlier list, so a refresh or a failure does not
     * blank the screen.
     */
    sealed interface UiState<out T> {
        object Idle : UiState<Nothing>
        data class Loading<T>(val cachedData: T?) : UiState<T>
        data class Success<T>(val data: T) : UiState<T>
        data class Error<T>(val exception: Exception, val cachedData: T?) : UiState<T>
    }

    private val movieUiState = MutableStateFlow<UiState<List<Any>>>(UiState.Idle)
    val movieUiFlow: StateFlow<UiState<List<Any>>> = movieUiState.asStateFlow()

    private val seriesUiState = MutableStateFlow<UiState<List<Any>>>(UiState.Idle)
    val seriesUiFlow: StateFlow<UiState<List<Any>>> = seriesUiState.asStateFlow()

    fun fetchMovieRecommendations() {
        // Evita chamadas redundantes se já estiver carregando
        if (movieUiState.value is UiState.Loading) return

        // From Success this takes the shown data and from Error its cached data. Only Idle gives
        // null, as on the very first fetch.
        val lastData = when (val state = movieUiState.value) {
            is UiState.Success -> state.data
            is UiState.Loading -> state.cachedData
            is UiState.Error -> state.cachedData
            else -> null
        }

        // Mantém os dados anteriores visíveis enquanto carrega
        movieUiState.value = UiState.Loading(lastData)

        // Once Loading is set, every path in this block ends in Success or Error, so the guard
        // above blocks repeat calls only while a request is in flight.
        viewModelScope.launch {
            try {
                val newList = repository.getRecommendedMovies()

                // An empty list is treated as a failure, so Success never holds an empty list. For
                // example, a first fetch that returns no items gives Error with null cached data.
                if (newList.isNotEmpty()) {
                    movieUiState.value = UiState.Success(newList)
                } else {
                    movieUiState.value = UiState.Error(
                        Exception("Nenhuma recomendação de filme encontrada"),
                        lastData
                    )
                }
            } catch (e: Exception) {
                movieUiState.value = UiState.Error(e, lastData)
            }
        }
    }

    fun fetchSeriesRecommendations() {
        // Follows the same steps as the movie fetch but on its own state, so a movie load in
        // progress does not block a series load.
        if (seriesUiState.value is UiState.Loading) return

        val lastData = when (val state = seriesUiState.value) {
            is UiState.Success -> state.data
            is UiState.Loading -> state.cachedData
            is UiState.Error -> state.cachedData
            else -> null
        }

        seriesUiState.value = UiState.Loading(lastData)

        viewModelScope.launch {
            try {
                val newList = repository.getRecommendedSeries()

                if (newList.isNotEmpty()) {
                    seriesUiState.value = UiState.Success(newList)
                } else {
                    seriesUiState.value = UiState.Error(
                        Exception("Nenhuma recomendação de série encontrada"),
                        lastData
                    )
                }
            } catch (e: Exception) {
                seriesUiState.value = UiState.Error(e, lastData)
            }
        }
    }

}
