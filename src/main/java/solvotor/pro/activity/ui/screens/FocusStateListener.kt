/*
 * Copies the focused flag of every focus change into the shared mutable state it was given.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusStateListener(private val focused: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        this.focused.value = focusState.isFocused
    }
}
