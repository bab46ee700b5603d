package solvotor.pro.activity

import androidx.compose.ui.focus.FocusRequester

/**
 * Requests focus only when shouldFocus is true; false does nothing.
 */
suspend fun FocusRequestEffect(
    shouldFocus: Boolean,
    focusRequester: FocusRequester
) {
    if (shouldFocus) {
        focusRequester.requestFocus()
    }
}
