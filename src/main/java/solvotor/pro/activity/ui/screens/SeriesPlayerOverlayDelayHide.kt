/*
 * Hides a visible overlay after 3000 ms, and if the coroutine is cancelled first the overlay stays
 * shown.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun seriesPlayerOverlayDelayHide(visibleState: MutableState<Boolean>) {
    if (visibleState.value) {
        delay(3000)
        visibleState.value = false
    }
}
