package solvotor.pro.utils.helper

import android.content.Context
import android.media.AudioManager

/** Reads the players' sound level for their volume sliders (VolumeChangeReceiver). */
object VolumeHelper {

    /** The current level of the music stream, from 0 to its maximum. */
    @JvmStatic
    fun getCurrentVolume(context: Context, audioManager: AudioManager): Int =
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
}
