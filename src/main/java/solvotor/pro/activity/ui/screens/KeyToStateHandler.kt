package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent

/**
 * Helper class to set state to true on key events
 */
class KeyToStateHandler(
    private val state: MutableState<Boolean>
) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        state.value = true
        // Returning false leaves the key event unconsumed, so later handlers still receive it.
        return false
    }
}
