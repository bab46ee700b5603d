/*
 * Requests focus from the given FocusRequester when invoke runs, but only if shouldFocus is true.
 */
package solvotor.pro.activity

import androidx.compose.ui.focus.FocusRequester

internal class RadioActivityFocusRequest(
    private val shouldFocus: Boolean,
    private val requester: FocusRequester
) {
    suspend fun invoke() {
        if (shouldFocus) {
            requester.requestFocus()
        }
    }
}
