/*
 * Runs one radio screen action picked by mode: stepping the station with false or true, finishing
 * the activity, or starting playback.
 */
package unnamed

import android.widget.Toast
import solvotor.pro.activity.RadioActivity
import solvotor.pro.callback.Callback

class RadioActivityAction(val activity: RadioActivity, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> activity.changeStation(false)
            1 -> {
                // A null channel list counts as empty, so the toast is shown.
                val channels = Callback.bannerItems ?: emptyList<Any?>()
                if (channels.isEmpty()) {
                    Toast.makeText(activity, activity.getString(2131951916), 0).show()
                } else if (Callback.notificationsEnabled == true) {
                    activity.togglePlayback()
                } else {
                    activity.playCurrentChannel()
                }
            }
            2 -> activity.changeStation(true)
            3 -> activity.finish()
            else -> activity.finish()
        }
    }
}
