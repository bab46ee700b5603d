/*
 * Keeps only the movies whose rating parses to a positive number, sorts them by that number on
 * Dispatchers.IO and publishes the list to resultState, with loadingState true while this runs.
 */
package solvotor.pro.dialog

import androidx.compose.runtime.MutableState
import solvotor.pro.item.ItemMovies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadTopRatedMovies(
    loadingState: MutableState<Boolean>,
    movies: List<ItemMovies>,
    sortDescendingState: MutableState<Boolean>,
    resultState: MutableState<List<ItemMovies>>,
) {
    loadingState.value = true
    val result = withContext(Dispatchers.IO) {
        // Only titles with a positive rating are listed.
        val list = ArrayList<ItemMovies>()
        movies.forEach {
            if (TopRatedDialogHelper.parseLeadingNumber(it.rating) > 0.0) {
                list.add(it)
            }
        }
        val descending = sortDescendingState.value
        // The if is the block's last expression, so the new list from sortedBy or
        // sortedByDescending becomes result, while list itself stays unsorted.
        if (descending) {
            list.sortedByDescending { TopRatedDialogHelper.parseLeadingNumber(it.rating) }
        } else {
            list.sortedBy { TopRatedDialogHelper.parseLeadingNumber(it.rating) }
        }
    }
    resultState.value = result
    loadingState.value = false
}
