package solvotor.pro.activity.ui.screens

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class FocusRequestOnShowEffect(
    private val enabled: Boolean,
    private val hidden: Boolean,
    private val focusRequester: FocusRequester
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Does nothing unless enabled and not hidden, so calls in other states are safe no-ops.
        if (enabled && !hidden) {
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
                // the requester may not be attached to a focus target yet
            }
        }
    }
}
