package solvotor.pro.activity

import androidx.compose.ui.focus.FocusRequester

/**
 * Any exception from requestFocus propagates to the calling coroutine.
 */
internal suspend fun requestInitialFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
