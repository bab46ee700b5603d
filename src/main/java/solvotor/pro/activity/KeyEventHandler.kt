/*
 * Used as a key-event callback. Any key press other than back, mute and volume up or down shows
 * the player controls and is consumed; every other key passes through.
 */
package solvotor.pro.activity

import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_VOLUME_DOWN
import android.view.KeyEvent.KEYCODE_VOLUME_MUTE
import android.view.KeyEvent.KEYCODE_VOLUME_UP
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

class KeyEventHandler(
    private val activity: ExoPlayerActivity
) : Function1<KeyEvent, Boolean> {
    override operator fun invoke(it: KeyEvent): Boolean {
        var handled = false
        // Only KeyDown counts, so the matching KeyUp returns false and does not show the controls
        // a second time.
        if (it.type == KeyEventType.KeyDown) {
            val keyCode = it.nativeKeyEvent.keyCode
            // Back and volume keys are left unhandled so they continue on to other handlers.
            if (keyCode != KEYCODE_BACK && keyCode != KEYCODE_VOLUME_MUTE && keyCode != KEYCODE_VOLUME_UP && keyCode != KEYCODE_VOLUME_DOWN) {
                activity.showControls()
                handled = true
            }
        }
        return handled
    }
}
