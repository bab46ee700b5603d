/*
 * Suspends while listening for taps and flips the shared flag on each one, so two taps restore its
 * value.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.seriesPlayerOverlayTapHandler(tapState: MutableState<Boolean>) =
    detectTapGestures {
        tapState.value = !tapState.value
    }
