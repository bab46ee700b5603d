/*
 * Shows the player controls on the key-down of any key except Back, so one press shows them once.
 */
package solvotor.pro.activity

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class KeyShowControlsHandler(private val activity: ExoPlayerLiveActivity) :
    (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.type == KeyEventType.KeyDown &&
            keyEvent.nativeKeyEvent.keyCode != android.view.KeyEvent.KEYCODE_BACK
        ) {
            activity.showControls()
        }
        // Returning false leaves the event unconsumed, so the press still reaches other handlers.
        return false
    }
}
