/*
 * Counts down for the live player with a tick each second. Each tick stores the remaining
 * milliseconds in activity.timeoutMillis. At the end, showRewardAd runs unless the activity is
 * finishing, in picture-in-picture or showing its controls.
 */
package solvotor.pro.activity

import android.os.CountDownTimer
import solvotor.pro.callback.Callback
import unnamed.SwitchDispatcher

class ExoPlayerLiveTimer(
    private val activity: ExoPlayerLiveActivity,
    timer: Long
) : CountDownTimer(
    timer,
    1000L
) {
    override fun onFinish() {
        if (!activity.isFinishing && !activity.isInPictureInPicture && !activity.isControllerShown.value) {
            activity.helper.showRewardAd(Callback.rememberPosition, activity.player?.isPlaying == true, SwitchDispatcher(4))
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.timeoutMillis = millisUntilFinished
    }
}
