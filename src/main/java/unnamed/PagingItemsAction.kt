package unnamed

import android.content.Intent
import androidx.paging.compose.LazyPagingItems
import solvotor.pro.activity.ExoPlayerLiveActivity
import solvotor.pro.activity.LiveTvActivity
import solvotor.pro.callback.Callback
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.ApplicationUtil

/**
 * The live screen's click on a paged channel (ActionDispatcher2 kind 27, after the interstitial):
 * installs the channel as the one-item zap list at position 0 (in playlist mode the group's loaded
 * channels at the card's position) and opens the live player, behind the adult PIN for adult-named channels.
 */
class PagingItemsAction(
    private val items: LazyPagingItems<LiveChannelEntity>,
    private val context: LiveTvActivity,
    private val kind: Int
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // A placeholder that has not loaded yet, or an index outside the pages, does nothing.
        if (index !in 0 until items.itemCount) return
        val item = items[index] ?: return
        val intent = Intent(context, ExoPlayerLiveActivity::class.java)
        // Playlist cards are keyed by their index in the group's loaded channels, whose streamID is the URL: those are the zap list.
        if (context.pageType == "playlist") {
            Callback.setFilterItems(context.channels.toList())
            Callback.sortMode = item.streamId
        } else {
            Callback.sortMode = 0
            Callback.setFilterItems(arrayListOf(ItemChannel(item.name ?: "", item.streamId.toString(), item.streamIcon ?: "", item.categoryId ?: "")))
        }
        if (ApplicationUtil.isAdultContent(item.name)) {
            DialogUtil.showChildCountDialog(context, 0, DialogUtil.ChildCountListener { context.startActivity(intent) })
        } else {
            context.startActivity(intent)
        }
    }
}
