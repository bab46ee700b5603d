package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

// Requests focus 150 ms later, only while the state is set.
suspend fun focusRequestDelay(visibleState: MutableState<Boolean>, focusRequester: FocusRequester) {
    if (!visibleState.value) return
    delay(150L)
    // The delay sits outside the try, so a cancellation during the wait is not swallowed by the
    // catch.
    try {
        focusRequester.requestFocus()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
