package solvotor.pro.activity.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/**
 * Efekt żądający fokusu, gdy jest włączony, licznik jest dodatni, a fokus nie jest zablokowany.
 *
 * requestFocus jest opakowane w try-catch, żeby uniknąć crasha.
 */
@Composable
internal fun FocusRequestEffect(
    requestFocusEnabled: Boolean,
    focusBlocked: Boolean,
    focusRequester: FocusRequester,
    countState: MutableState<Int>,
) {
    // Keys include the count, so each increment re-runs the effect and asks for focus again even
    // when both flags stay unchanged.
    LaunchedEffect(countState.value, requestFocusEnabled, focusBlocked) {
        if (!requestFocusEnabled || countState.value <= 0 || focusBlocked) return@LaunchedEffect
        try {
            focusRequester.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
