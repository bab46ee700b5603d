/*
 * Turns each battery-status broadcast into an icon resource for the player activity. It reads
 * status, level and scale from the intent and stores the chosen resource in the activity's
 * placeholderRes state.
 */
package solvotor.pro.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import solvotor.pro.utils.ApplicationUtil

class BatteryInfoReceiver(private val activity: ExoPlayerActivity) : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // A missing extra becomes -1, and the raw values go unchanged to getProgressIconRes.
    val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

    activity.placeholderRes.value = ApplicationUtil.getProgressIconRes(
      status,
      level,
      scale,
    )
  }
}
