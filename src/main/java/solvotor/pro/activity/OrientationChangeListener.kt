/*
 * Drives screen orientation from the device sensor. Tilting into landscape locks the activity to
 * sensor landscape. Tilting back to portrait clears that lock flag and may switch to
 * picture-in-picture.
 */
package solvotor.pro.activity

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

class OrientationChangeListener(private val activity: ExoPlayerActivity) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        // Faixas de ângulo: paisagem (~90°/~270°) e retrato (~0°/~180°)
        val wantsToLockLandscape: Boolean = (orientation >= 60 && orientation < 121) || (orientation >= 240 && orientation < 301)
        val wantsToUnlockPortrait: Boolean = (orientation >= 0 && orientation < 31) || (orientation >= 150 && orientation < 211) || (orientation >= 330 && orientation < 361)

        if (wantsToLockLandscape) {
            if (!activity.isOrientationLocked) {
                activity.isOrientationLocked = true
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        } else if (wantsToUnlockPortrait) {
            if (activity.isOrientationLocked) {
                activity.isOrientationLocked = false
                // Picture-in-picture is entered only while playback is running and the activity is
                // not already in that mode.
                if (!activity.isInPipMode && activity.player?.isPlaying == true) {
                    activity.enterPictureInPicture()
                }
            }
        }
    }
}
