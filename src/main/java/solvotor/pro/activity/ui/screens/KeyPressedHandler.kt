package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent

class KeyPressedHandler(
    private val keyPressedState: MutableState<Boolean>,
) : (KeyEvent) -> Boolean {
    // Records the key press without consuming the event.
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // This is set on every key event, down or up, and never reset here.
        keyPressedState.value = true
        return false
    }
}
