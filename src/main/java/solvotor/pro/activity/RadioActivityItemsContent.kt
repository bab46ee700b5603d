/*
 * Renders one grid cell as a channel card. Clicking it copies the activity's items into
 * Callback.bannerItems, points pageIndex and channelIndex at that cell, then starts playback.
 */
package solvotor.pro.activity

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import solvotor.pro.callback.Callback
import solvotor.pro.item.ItemChannel

class RadioActivityItemsContent(
    private val items: List<ItemChannel>,
    private val activity: RadioActivity
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must be within the bounds of items, or items[index] throws.
        val item = items[index]
        activity.RadioChannelCard(item = item) {
            Callback.pageIndex = index
            Callback.bannerItems.clear()
            Callback.bannerItems.addAll(ArrayList(activity.items))
            activity.channelIndex.value = index
            activity.playCurrentChannel()
        }
    }
}
