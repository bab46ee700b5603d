/*
 * Copies the current SearchResultsState into the activity's searchResults list and loading flag
 * each time it is invoked. On Success the list is rebuilt from scratch: movies first, then series,
 * then channels. Each result becomes an ItemUnified whose type string ResultClickAction later
 * dispatches on. Loading only turns the flag on and keeps the existing list. Empty, NoResults and
 * Error all clear the list and turn loading off.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import solvotor.pro.item.ItemUnified
import solvotor.pro.viewmodel.SearchResultsState

/** Reactive sink for the search results state — mirrors the result lists into the activity's result list and toggles loading. */
internal class SearchResultsObserver(
    private val activity: SearchActivity,
    private val state: MutableState<SearchResultsState>
) : () -> Unit {
    override fun invoke() {
        val resultsDisplay = activity.searchResults
        when (val s = state.value) {
            is SearchResultsState.Success -> {
                // Clearing first stops a new Success from adding to the previous results.
                resultsDisplay.clear()
                val r = s.results
                r.movies.forEach { m ->
                    resultsDisplay.add(
                        ItemUnified().apply {
                            name = m.name
                            streamIcon = m.streamIcon
                            type = "movie"
                            streamID = m.streamId
                            rating = m.rating
                            categoryID = m.categoryId
                        }
                    )
                }
                r.series.forEach { s2 ->
                    resultsDisplay.add(
                        ItemUnified().apply {
                            name = s2.name
                            streamIcon = s2.cover
                            type = "series"
                            // Series store their ID in seriesID instead of streamID, which matches
                            // the series_id extra that ResultClickAction sends.
                            seriesID = s2.seriesId
                            rating = s2.rating
                            categoryID = s2.categoryId
                        }
                    )
                }
                r.channels.forEach { ch ->
                    resultsDisplay.add(
                        ItemUnified().apply {
                            name = ch.name
                            streamIcon = ch.streamIcon
                            type = "channel"
                            // Channel stream IDs are converted to String, and channels get no
                            // rating.
                            streamID = ch.streamId.toString()
                            categoryID = ch.categoryId
                        }
                    )
                }
                // Loading is turned off only after all three lists have been copied in.
                activity.setLoading(false)
            }
            is SearchResultsState.Loading -> {
                activity.setLoading(true)
            }
            is SearchResultsState.Empty, is SearchResultsState.NoResults -> {
                resultsDisplay.clear()
                activity.setLoading(false)
            }
            is SearchResultsState.Error -> {
                resultsDisplay.clear()
                activity.setLoading(false)
            }
        }
    }
}
