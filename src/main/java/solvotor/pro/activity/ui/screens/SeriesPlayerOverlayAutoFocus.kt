/*
 * Requests focus once, but only when auto-focus is on and the target is not already focused, and
 * ignores any failure.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.ui.focus.FocusRequester

suspend fun seriesPlayerOverlayAutoFocus(
    autoFocus: Boolean,
    focused: Boolean,
    focusRequester: FocusRequester,
) {
    if (autoFocus && !focused) {
        try {
            focusRequester.requestFocus()
        } catch (e: Exception) {
            // Failed focus requests are ignored.
        }
    }
}
