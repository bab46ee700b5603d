/*
 * Runs one of two EPG screen actions, chosen by variant: it either closes the activity or hands
 * the activity's channel list to the shared Callback state and opens the live player.
 */
package unnamed

import android.content.Intent
import solvotor.pro.activity.EPGTwoActivity
import solvotor.pro.activity.ExoPlayerLiveActivity
import solvotor.pro.callback.Callback

/** Actions of the EPG screen: close it, or start live playback of the channel list. */
class EpgActivityCallback(
    @JvmField val activity: EPGTwoActivity,
    @JvmField val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                val cookieManager = EPGTwoActivity.cookieManager
                activity.finish()
            }
            else -> {
                val list = activity.channelList
                // With an empty channel list nothing happens and the player is not started.
                if (!list.isEmpty()) {
                    // The focused index becomes the sort mode, and the live list is emptied before
                    // the channel list goes to Callback.setFilterItems, all before the player
                    // starts.
                    Callback.sortMode = activity.focusedIndex.value
                    val liveList = Callback.getArrayListLive()
                    if (!liveList.isEmpty()) {
                        liveList.clear()
                    }
                    Callback.setFilterItems(list)
                    activity.startActivity(Intent(activity, ExoPlayerLiveActivity::class.java))
                }
            }
        }
    }
}
