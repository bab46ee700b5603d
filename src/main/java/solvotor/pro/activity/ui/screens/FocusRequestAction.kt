/*
 * Requests focus on the held FocusRequester when invoked, printing any exception instead of
 * letting it reach the caller.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.ui.focus.FocusRequester

class FocusRequestAction(
    private val focusRequester: FocusRequester,
) {
    suspend operator fun invoke() {
        try {
            focusRequester.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
