/*
 * Raises the progress value by one every 50 ms until getCountState reports at least 50.
 */
package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun fetchMoviesProgress(progressState: MutableState<Int>) {
    while (true) {
        if (getCountState(progressState) >= 50) return
        progressState.value++
        delay(50)
    }
}
