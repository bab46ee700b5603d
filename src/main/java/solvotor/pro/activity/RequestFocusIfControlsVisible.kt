/*
 * Requests focus only while the controls are visible. Any exception from the request is swallowed,
 * for example the IllegalStateException thrown when the requester is not yet attached to a
 * composable.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestFocusIfControlsVisible(
    controlsVisible: MutableState<Boolean>,
    focusRequester: FocusRequester
) {
    if (!controlsVisible.value) return
    try {
        focusRequester.requestFocus()
    } catch (e: Exception) {
        // a failed focus request is ignored
    }
}
