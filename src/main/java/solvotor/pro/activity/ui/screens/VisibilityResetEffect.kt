package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// --- VisibilityResetEffect ---

/**
 * Hides the overlay three seconds after it became visible.
 *
 * If [visibleState] is true, waits 3 seconds and then sets it to false.
 *
 * @param visibleState The MutableState controlling the visibility of the overlay.
 */
internal suspend fun visibilityResetEffect(visibleState: MutableState<Boolean>) {
    if (visibleState.value) { // If the overlay is currently visible...
        // The delay is cancellable: if the coroutine is cancelled while waiting, the state is left
        // visible.
        delay(3000L)

        // After the delay, update the visibility state to false.
        visibleState.value = false
    }
}
