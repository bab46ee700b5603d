/*
 * Requests focus only while visible, not recovering and before any header interaction; exceptions
 * from requestFocus are swallowed so the caller keeps running.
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
