package solvotor.pro.activity.ui.screens

import androidx.compose.ui.focus.FocusRequester

// --- FocusRequestEffect ---

/**
 * Requests focus through the given [FocusRequester].
 *
 * @param focusRequester The FocusRequester to use to request focus.
 */
internal suspend fun focusRequestEffect(focusRequester: FocusRequester) {
    // Unlike liveTvFocusEffect, nothing is checked first; an exception from an unattached
    // requester is ignored.
    try {
        focusRequester.requestFocus()
    } catch (e: Exception) {
        // Failed focus requests are ignored.
    }
}
