/*
 * Asks the requester for focus and ignores any exception the request throws.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.ui.focus.FocusRequester

fun requestFocus(focusRequester: FocusRequester) {
    try {
        focusRequester.requestFocus()
    } catch (e: Exception) {
        // Ignore focus request failure
    }
}
