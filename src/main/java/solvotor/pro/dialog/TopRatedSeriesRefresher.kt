/*
 * Reloads the top-rated series into resultState and raises loadingState while the work runs.
 */
package solvotor.pro.dialog

import android.content.Context
import androidx.compose.runtime.MutableState
import solvotor.pro.item.ItemSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshTopRatedSeries(loadingState: MutableState<Boolean>, seriesList: List<ItemSeries>, context: Context, sortDescendingState: MutableState<Boolean>, resultState: MutableState<List<Pair<ItemSeries, Boolean>>>) {
    loadingState.value = true
    // The loader queries the database once per series, so it runs on the IO dispatcher. The result
    // is assigned back on the caller's context.
    resultState.value = withContext(Dispatchers.IO) { loadTopRatedSeries(seriesList, context, sortDescendingState) }
    loadingState.value = false
}
