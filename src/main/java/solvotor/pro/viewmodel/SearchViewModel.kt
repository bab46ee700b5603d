package solvotor.pro.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import solvotor.pro.data.repository.GlobalSearchRepository

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * Typing "a", "ab", "abc" within 500ms yields one search for "abc". WhileSubscribed(2_000) keeps
 * the pipeline alive for 2s after the last collector leaves, so a quick resubscribe does not
 * restart the search.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val repository: GlobalSearchRepository
) : ViewModel() {

    // 1. Input State (Ang search query na itinatala ng user)
    val queryInput = MutableStateFlow("")
    val query: StateFlow<String> = queryInput.asStateFlow()

    // 2. Reactive Result State (UI Contract) - Gumagamit ng sealed class na SearchResultsState
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val searchResults: StateFlow<SearchResultsState> = queryInput
        // Naghihintay ng 500ms bago magpatuloy, at nilalaktawan ang parehong query.
        .debounce(500L)
        .distinctUntilChanged()
        .flatMapLatest { currentQuery ->

            // Kung walang laman ang query, i-emit ang Empty state.
            if (currentQuery.isBlank()) {
                // A whitespace-only query also lands here, skipping the repository and the Loading
                // state.
                flowOf(SearchResultsState.Empty)
            } else {
                // flatMapLatest cancels this search when a newer query arrives. catch only covers
                // this inner flow, so an error ends this query but later queries still run.
                repository.search(currentQuery)
                    .map { results ->
                        if (results.isEmpty()) {
                            // An empty result list is reported apart from Empty, so the UI can
                            // tell "no input" from "nothing found".
                            SearchResultsState.NoResults
                        } else {
                            SearchResultsState.Success(results)
                        }
                    }
                    // Nagbabalik ng Loading state bago magsimula ang paghahanap.
                    .onStart { emit(SearchResultsState.Loading) }
                    // Nagbabalik ng Error state sa kaganapan ng repository exception.
                    .catch { e ->
                        emit(SearchResultsState.Error(e.localizedMessage ?: "Erro desconhecido ao pesquisar"))
                    }
            }
        }
        // 3. State Holder: I-convert muli sa StateFlow para sa consumption ng UI.
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2_000),
            initialValue = SearchResultsState.Empty
        )

    /** The state the search screen shows; the same flow as searchResults. */
    val uiState: StateFlow<SearchResultsState> get() = searchResults

    /**
     * Submit from the keyboard or the search button. The results already follow queryInput
     * (debounced), so a submit only trims the query: "abc " and "abc" run one search.
     */
    fun search() {
        queryInput.value = queryInput.value.trim()
    }
}
