/*
 * Mirrors a Compose focus event's isFocused flag into a shared boolean state that other code can
 * read.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusStateHandler(private val hasFocusState: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        hasFocusState.value = focusState.isFocused
    }
}
