package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEvent_androidKt
import androidx.compose.ui.input.key.Key_androidKt

// Key down marks the key as pressed; releasing it after a press clears the dialog state.
internal class KeyPressHandler(
    private val keyPressedState: MutableState<Boolean>,
    private val dialogVisibleState: MutableState<Boolean>,
) : (KeyEvent) -> Boolean {
    /**
     * Only the key matched on the next line is consumed; every other key returns false and passes
     * on.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val nativeKeyEvent: android.view.KeyEvent = keyEvent.a
        if (Key.a(Key_androidKt.a(nativeKeyEvent.keyCode), Key.a)) {
            val action: Int = KeyEvent_androidKt.b(nativeKeyEvent)
            if (action == 2) {
                keyPressedState.value = true
                return true
            }
            // A release with no earlier press seen here is still consumed, but it leaves the
            // dialog state untouched.
            if (KeyEvent_androidKt.b(nativeKeyEvent) == 1) {
                if (keyPressedState.value) {
                    dialogVisibleState.value = false
                }
                return true
            }
        }
        return false
    }
}
