package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// --- TapVisibilityHandler ---

/**
 * Detects taps and toggles the visibility of the overlay on each tap.
 *
 * @param visibleState The MutableState that controls the visibility of the overlay.
 */
internal suspend fun PointerInputScope.tapVisibilityHandler(visibleState: MutableState<Boolean>) {
    // This suspends for as long as the pointer input scope lives, and each tap flips the state, so
    // tapping while visible hides it.
    detectTapGestures(
        onTap = {
            visibleState.value = !visibleState.value
        }
    )
}
