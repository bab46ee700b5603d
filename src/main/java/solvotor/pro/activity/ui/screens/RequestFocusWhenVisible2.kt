/*
 * Gives focus to the requester only when visible, not recovering and the header has seen no user
 * interaction; a throwing requestFocus is ignored.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

private suspend fun requestFocusWhenVisible(
    isRecovering: Boolean,
    isVisible: Boolean,
    requester: FocusRequester,
    userInteractedWithHeader: MutableState<Boolean>
) {
    if (!userInteractedWithHeader.value && !isRecovering && isVisible) {
        try {
            requester.requestFocus()
        } catch (e: Exception) {
        }
    }
}
