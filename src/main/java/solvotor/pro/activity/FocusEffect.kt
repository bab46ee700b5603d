/*
 * Requests focus on the given FocusRequester when shouldRequest is true, rerunning only when that
 * flag changes.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester

@Composable
fun FocusEffect(shouldRequest: Boolean, focusRequester: FocusRequester) {
    LaunchedEffect(shouldRequest) {
        if (shouldRequest) {
            focusRequester.requestFocus()
        }
    }
}
