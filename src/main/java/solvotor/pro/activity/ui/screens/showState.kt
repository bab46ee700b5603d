package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Sets the given visibility state to true.
 */
suspend fun showState(visibleState: MutableState<Boolean>) {
    // Runs without suspending despite the suspend modifier, and sets the value unconditionally.
    visibleState.value = true
}
