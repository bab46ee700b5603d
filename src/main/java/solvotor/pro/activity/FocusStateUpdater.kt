/*
 * Copies each focus change's isFocused into a Boolean state, so composables reading that state
 * recompose when focus enters or leaves.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusStateUpdater(private val state: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        state.value = focusState.isFocused
    }
}
