/*
 * Requests focus after a 100 ms delay, unless suppressFocus or focusLocked says not to.
 */
package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun FocusRequestEffect(
    focusRequester: FocusRequester,
    suppressFocus: MutableState<Boolean>,
    focusLocked: MutableState<Boolean>
) {
    // Suppression is one-shot: the flag is cleared and focus skipped only this call, so the next
    // call requests focus unless locked.
    if (suppressFocus.value) {
        suppressFocus.value = false
    } else if (!focusLocked.value) {
        delay(100L)
        try {
            focusRequester.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
