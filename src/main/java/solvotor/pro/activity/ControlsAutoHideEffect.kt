/*
 * Hides visible, unlocked player controls after five seconds and resets two related activity
 * flags.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ControlsAutoHideEffect(
    private val activity: ExoPlayerActivity,
    private val controlsVisible: MutableState<Boolean>,
    private val controlsLocked: MutableState<Boolean>
) {
    suspend fun run() {
        // Checked only before the wait, so locking the controls during the wait does not stop the
        // hide.
        if (!readBooleanState(controlsVisible) || controlsLocked.value) return
        delay(5000L)
        activity.isControlsVisible.value = false
        activity.isControllerPending = false
        activity.isSeekBlocked = false
    }
}
