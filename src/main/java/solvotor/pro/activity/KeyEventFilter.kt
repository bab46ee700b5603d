/*
 * Acts as a Compose key event predicate for the player activity: returning true consumes the
 * event, and returning false lets it pass on.
 */
package solvotor.pro.activity

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

class KeyEventFilter(
    private val activity: ExoPlayerLiveActivity
) : (KeyEvent) -> Boolean {

    override fun invoke(event: KeyEvent): Boolean {

        val keyCode = event.nativeKeyEvent.keyCode

        // Any key press except back and volume keys shows the controls and is consumed
        if (event.type == KeyEventType.KeyDown) {
            when (keyCode) {
                AndroidKeyEvent.KEYCODE_BACK,
                AndroidKeyEvent.KEYCODE_VOLUME_MUTE,
                AndroidKeyEvent.KEYCODE_VOLUME_UP,
                AndroidKeyEvent.KEYCODE_VOLUME_DOWN -> {
                    // These keys are not consumed, so they continue on to other handlers and the
                    // system.
                    return false
                }
            }

            activity.showControls()
            return true
        }

        // Key-up and other event types are never consumed and never show the controls.
        return false
    }
}
