/*
 * Requests focus only while the controls are hidden, the enabled flag is off and the target is
 * visible, ignoring any exception the request throws.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class FocusRequestWhenHiddenEffect(
    private val enabled: Boolean,
    private val visible: Boolean,
    private val focusRequester: FocusRequester,
    private val controlsShown: MutableState<Boolean>
) {
    suspend fun invoke(scope: CoroutineScope) {
        // controlsShown is read when invoke runs, so its value at that moment decides.
        if (!controlsShown.value && !enabled && visible) {
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
                // the requester may not be attached to a focus target yet
            }
        }
    }
}
