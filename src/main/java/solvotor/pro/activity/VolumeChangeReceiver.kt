/*
 * Listens for system volume-change broadcasts and stores the current music volume as a fraction of
 * the stream maximum in the activity's volumeState. For example, a volume of 7 out of 15 becomes
 * about 0.47.
 */
package solvotor.pro.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import solvotor.pro.utils.helper.VolumeHelper

class VolumeChangeReceiver(
  private val activity: ExoPlayerActivity,
) : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    // Other actions and a null intent are ignored, and nothing changes while the activity has no
    // audioManager.
    if (intent?.action == "android.media.VOLUME_CHANGED_ACTION") {
      activity.audioManager?.let { audioManager ->
        val currentVolume = VolumeHelper.getCurrentVolume(activity, audioManager)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // A maximum of zero stores 0 instead of the NaN that 0f / 0f would give.
        val normalizedVolume = if (maxVolume > 0) {
          currentVolume.toFloat() / maxVolume.toFloat()
        } else {
          0f
        }
        activity.volumeState.value = normalizedVolume
      }
    }
  }
}
