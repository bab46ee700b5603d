/*
 * Copies each focus change into the shared focused state, then calls onFocused if the state now
 * reads true. The callback runs on every focused event, not just on a change from unfocused, and
 * it sees the value already written.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusChangeHandler(
    val onFocused: () -> Unit,
    val focused: MutableState<Boolean>,
    val mode: Int
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Both modes share the same focus behaviour.
        when (mode) {
            0 -> {
                focused.value = focusState.isFocused
                if (focused.value) onFocused()
            }
            else -> {
                focused.value = focusState.isFocused
                if (focused.value) onFocused()
            }
        }
    }
}
