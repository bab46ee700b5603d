package solvotor.pro.activity.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * Obsługa wciśniętych klawiszy: po naciśnięciu jednego z dwóch obsługiwanych klawiszy
 * ustawia stan na true i zgłasza zdarzenie jako obsłużone.
 */
internal class KeyPressHandler(private val keyPressedState: MutableState<Boolean>) : Function1<KeyEvent, Boolean> {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Only KeyDown of h or r is consumed; KeyUp and every other key return false, so other
        // handlers still see them.
        val isHandled = if (keyEvent.type == KeyEventType.KeyDown && (keyEvent.key == Key.h || keyEvent.key == Key.r)) {
            // This only ever sets true; resetting the flag is up to the state's owner.
            keyPressedState.value = true
            true
        } else {
            false
        }
        return isHandled
    }
}
