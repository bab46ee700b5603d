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
    private val nameState: MutableState<Int>,
    private val dateState: MutableState<Int>,
    private val messageState: MutableState<Int>,
) {
    suspend fun invoke() {
        // Skips the refresh while any loading, busy or error flag is set, so the shown counts keep
        // their old values.
        if (isLoadingState.value || isBusyState.value || isErrorState.value) return
        scope.launch(Dispatchers.IO) {
            try {
                val n = helper.seriesSizeAll
                val d = helper.movieSizeAll
                val m = helper.liveSizeAll
                // Helper totals are read on IO and written to Compose state on Main. On failure
                // the trace is printed and the counts stay unchanged.
                withContext(Dispatchers.Main) {
                    nameState.value = n
                    dateState.value = d
                    messageState.value = m
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
