/*
 * Turns volume-change broadcasts into a level from 0 to 1 in activity.volumeLevel. The level is
 * VolumeHelper's current volume divided by the music stream's maximum, so 6 of 15 gives 0.4, and a
 * maximum of 0 gives 0. Other intents and a missing AudioManager change nothing.
 */
package solvotor.pro.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import solvotor.pro.utils.helper.VolumeHelper

class LivePlayerVolumeChangeReceiver(private val activity: ExoPlayerLiveActivity) : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        if (intent?.action == "android.media.VOLUME_CHANGED_ACTION") {
            val am = activity.audioManager ?: return
            val current = VolumeHelper.getVolume(activity, am)
            val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            activity.volumeLevel.value = if (max > 0) current.toFloat() / max else 0f
        }
    }
}
