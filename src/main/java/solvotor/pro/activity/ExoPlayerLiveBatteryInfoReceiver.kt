/*
 * Turns each battery broadcast into an icon resource for the live player. The status, level and
 * scale extras, each -1 when missing, go to ApplicationUtil.getProgressIconRes, and the result is
 * written to activity.iconRes.
 */
package solvotor.pro.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import solvotor.pro.utils.ApplicationUtil

class ExoPlayerLiveBatteryInfoReceiver(private val activity: ExoPlayerLiveActivity) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val rawlevel: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        activity.iconRes.value = ApplicationUtil.getProgressIconRes(status, rawlevel, scale)
    }
}
