/*
 * Closed set of search screen states, so a when over it needs no else branch; only Error and
 * Success carry data.
 */
package solvotor.pro.viewmodel

import solvotor.pro.data.model.SearchResults

sealed interface SearchResultsState {
    object Empty : SearchResultsState
    object NoResults : SearchResultsState
    object Loading : SearchResultsState
    data class Error(val message: String) : SearchResultsState
    data class Success(val results: SearchResults) : SearchResultsState
}
