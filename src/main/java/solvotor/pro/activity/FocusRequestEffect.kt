/*
 * Requests focus for a FocusRequester when a visibility state or a flag is true.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class FocusRequestEffect(
    private val visibleState: MutableState<Boolean>,
    private val requester: FocusRequester
) {
    suspend fun run() {
        if (visibleState.value) {
            // Exceptions are swallowed, so a failed request just leaves focus where it was.
            try {
                requester.requestFocus()
            } catch (e: Exception) {
            }
        }
    }
}

suspend fun FocusRequestEffect(
    shouldFocus: Boolean,
    focusRequester: FocusRequester
) {
    // Unlike run above, exceptions from this request reach the caller.
    if (shouldFocus) {
        focusRequester.requestFocus()
    }
}
