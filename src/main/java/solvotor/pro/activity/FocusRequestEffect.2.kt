package solvotor.pro.activity

import androidx.compose.ui.focus.FocusRequester

/** Requests focus on [focusRequester] when [requestFocus] is set. */
internal class FocusRequestEffect(
    private val requestFocus: Boolean,
    private val focusRequester: FocusRequester
) : () -> Unit {
    override fun invoke() {
        // When requestFocus is false, nothing happens.
        if (requestFocus) {
            focusRequester.requestFocus()
        }
    }
}
