/*
 * Waits five seconds, then hides the seek overlay and clears the key-repeat and controls-shown
 * flags. Visibility is checked only before the wait, and a cancelled wait resets nothing.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun hideSeekOverlayAfterDelay(
    activity: ExoPlayerLiveActivity,
    controlsVisible: MutableState<Boolean>
) {
    if (!controlsVisible.value) return
    delay(5_000)
    activity.isSeekOverlayShown.value = false
    activity.isKeyRepeating = false
    activity.hasShownControls = false
}
