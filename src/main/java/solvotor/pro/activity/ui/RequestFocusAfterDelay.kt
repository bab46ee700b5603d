/*
 * Waits 100 ms, then requests focus; any exception from the request is printed rather than thrown.
 */
package solvotor.pro.activity.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun requestFocusAfterDelay(focusRequester: FocusRequester) {
    delay(100)
    try {
        focusRequester.requestFocus()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
