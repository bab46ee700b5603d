/*
 * Turns a looked-up live channel into playback. With an entity, it puts a one-item channel list
 * into Callback's shared state and builds a player intent. A parental restriction check then
 * either routes that intent through a dialog or starts it at once. A null entity reports failure
 * instead.
 */
package solvotor.pro.activity

import android.content.Intent
import solvotor.pro.callback.Callback
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.security.ParentalLockManager
import unnamed.LauncherNavigationListener

class ChannelDeepLinkNavigate(private val entity: LiveChannelEntity?, private val activity: LauncherActivity, private val channelId: Int?) {
    fun run() {
        if (entity != null) {
            // Null name, icon or category become empty strings, and the numeric stream id is
            // stored as text.
            val channelItem = ItemChannel(
                entity.name ?: "",
                entity.streamId.toString(),
                entity.streamIcon ?: "",
                entity.categoryId ?: ""
            )
            val items = ArrayList<ItemChannel>()
            items.add(channelItem)
            // Sort mode is reset before the single-item list replaces the shared filter items.
            Callback.sortMode = 0
            Callback.setFilterItems(items)
            val intent = Intent(activity, ExoPlayerLiveActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            if (ParentalLockManager.isRestricted(activity, entity.name, entity.categoryId, "channel")){
                DialogUtil.showChildCountDialog(activity, 0, LauncherNavigationListener(activity,intent,2))
            } else {
                // A direct launch also finishes the launcher, so it does not stay on the back
                // stack under the player.
                activity.startActivity(intent)
                activity.finish()
            }
        } else {
            activity.onLoadFailed()
        }
    }
}
