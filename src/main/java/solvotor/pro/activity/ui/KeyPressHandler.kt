/*
 * Acts as a key listener that reacts only to the Back key. It works on two MutableState flags
 * shared with the composable that installs it.
 */
package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

// Key down marks the key as pressed; releasing it after a press clears the dialog state.
internal class KeyPressHandler(
    private val keyPressedState: MutableState<Boolean>,
    private val dialogVisibleState: MutableState<Boolean>,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val nativeKeyEvent: android.view.KeyEvent = keyEvent.nativeKeyEvent
        if (keyEvent.key == Key.Back) {
            val action = keyEvent.type
            if (action == KeyEventType.KeyDown) {
                keyPressedState.value = true
                // Both Back key down and Back key up return true, consuming the event so it goes
                // no further up the tree.
                return true
            }
            if (keyEvent.type == KeyEventType.KeyUp) {
                if (keyPressedState.value) {
                    dialogVisibleState.value = false
                }
                return true
            }
        }
        // Any other key, or a Back event of another type, returns false and stays unhandled.
        return false
    }
}
