/*
 * Requests focus through the given requester only when hasFocus is true.
 */
package solvotor.pro.activity

import androidx.compose.ui.focus.FocusRequester

suspend fun requestFocusWhen(
    hasFocus: Boolean,
    focusRequester: FocusRequester
) {
    if (hasFocus) {
        focusRequester.requestFocus()
    }
}
