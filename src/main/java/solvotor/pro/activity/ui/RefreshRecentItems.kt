package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reload recent items on the IO dispatcher when any movies or series exist
 */
suspend fun refreshRecentItems(
    movieCount: MutableState<Int>,
    seriesCount: MutableState<Int>,
    context: Context,
    recentItems: MutableState<List<RecentlyAddedItem>>
) {
    // With both counts at zero nothing loads, so the recent list keeps its previous value.
    if (movieCount.value > 0 || seriesCount.value > 0) {
        withContext(Dispatchers.IO) {
            loadRecentItems(context, recentItems)
        }
    }
}
