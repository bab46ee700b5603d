/*
 * Copies each focus event's isFocused into the shared state, so composables reading that state
 * recolor on every focus change.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class SeriesFocusChangeHandler(private val focused: MutableState<Boolean>) :
    (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        focused.value = p1.isFocused
    }
}
