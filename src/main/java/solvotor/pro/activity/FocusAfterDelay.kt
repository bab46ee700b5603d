/*
 * Requests focus 100 ms later when autofocus is true, and otherwise does nothing.
 */
package solvotor.pro.activity

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun focusAfterDelay(autofocus: Boolean, focusRequester: FocusRequester) {
    if (autofocus) {
        delay(100)
        focusRequester.requestFocus()
    }
}
