/*
 * Reads the series, movie and live totals from a JSHelper on the IO dispatcher and publishes them
 * into three Compose states on the main thread. The refresh is skipped while any of the loading,
 * busy or error flags is set.
 */
package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState
import solvotor.pro.utils.helper.JSHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardLoader(
    private val scope: CoroutineScope,
    private val isLoadingState: MutableState<Boolean>,
    private val isBusyState: MutableState<Boolean>,
    private val isErrorState: MutableState<Boolean>,
    private val helper: JSHelper,
    private val seriesCountState: MutableState<Int>,
    private val movieCountState: MutableState<Int>,
    private val liveCountState: MutableState<Int>,
) {
    suspend fun invoke() {
        // The flags are checked once, before launching; if any is true, nothing is fetched and the
        // counts keep their previous values.
        if (isLoadingState.value || isBusyState.value || isErrorState.value) return
        scope.launch(Dispatchers.IO) {
            try {
                val seriesCount = helper.seriesSizeAll
                val movieCount = helper.movieSizeAll
                val liveCount = helper.liveSizeAll
                // All three totals are read before the switch, so the states are written together
                // on Main; an exception from any getter skips every write and is only printed.
                withContext(Dispatchers.Main) {
                    seriesCountState.value = seriesCount
                    movieCountState.value = movieCount
                    liveCountState.value = liveCount
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
