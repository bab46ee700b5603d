/*
 * Stores the remaining milliseconds in the activity on each one-second tick. When the time runs
 * out, it locks the player and calls the helper's showRewardAd with the remembered position and
 * whether playback was running, unless the activity is finishing, in picture-in-picture, or has
 * settings open.
 */
package solvotor.pro.activity

import android.os.CountDownTimer
import solvotor.pro.callback.Callback
import unnamed.ExoPlayerListener

class RewardAdCountDownTimer(
    private val activity: ExoPlayerActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    companion object {
        const val ZERO: Int = 0
    }

    override fun onFinish() {
        val a = activity
        if (!a.isFinishing && !a.isInPipMode && !a.isSettingsOpen.value) {
            val wasPlaying = a.player?.isPlaying == true
            a.setLocked(true, false)
            val h = a.helper
            h.showRewardAd(Callback.rememberPosition, wasPlaying, ExoPlayerListener(a))
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.rewardAdDelayMs = millisUntilFinished
    }
}
