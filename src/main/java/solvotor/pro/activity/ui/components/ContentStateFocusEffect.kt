package solvotor.pro.activity.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester

/**
 * Efekt do żądania fokusu, gdy zawartość jest pusta lub błędna.
 *
 * requestFocus jest opakowane w try-catch, żeby uniknąć crasha.
 */
@Composable
internal fun ContentStateFocusEffect(contentState: ContentState<*>, focusRequester: FocusRequester) {
    // Re-runs only when contentState stops being equal to the previous value; Loading and Success
    // never request focus here.
    LaunchedEffect(contentState) {
        if (contentState is ContentState.Empty || contentState is ContentState.Error) {
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
