package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState

// --- VisibleStateSetEffect ---

/**
 * Makes the overlay visible.
 *
 * @param visibleState The MutableState that controls the visibility of the overlay.
 */
internal suspend fun setVisibleTrue(visibleState: MutableState<Boolean>) {
    // This contains no suspension point and completes as soon as it is launched.
    visibleState.value = true
}
