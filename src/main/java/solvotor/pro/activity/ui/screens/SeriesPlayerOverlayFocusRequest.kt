/*
 * Requests focus on the given requester with no conditions, and discards any exception the request
 * throws.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.ui.focus.FocusRequester

suspend fun seriesPlayerOverlayFocusRequest(focusRequester: FocusRequester) {
    try {
        focusRequester.requestFocus()
    } catch (e: Exception) {
        // Failed focus requests are ignored.
    }
}
