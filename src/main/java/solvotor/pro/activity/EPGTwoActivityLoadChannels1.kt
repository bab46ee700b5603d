/*
 * Fetches the live streams of the activity's category, then on the main thread replaces
 * channelList and starts playing the first channel.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EPGTwoActivityLoadChannels1(private val activity: EPGTwoActivity) {
	suspend fun load() {
		val loadedChannels = ArrayList<ItemChannel>()
		try {
			// Any exception leaves the list empty, so the screen is left with no channels.
			loadedChannels.addAll(activity.jsHelper.getLiveStreamsByCategory(activity.catId))
		} catch (e: Exception) {
			e.printStackTrace()
		}
		// Activity state is changed only on the main thread.
		withContext(Dispatchers.Main) {
			if (!activity.isFinishing && !activity.isDestroyed) {
				activity.isLoadingChannels = false
				activity.channelList.clear()
				activity.channelList.addAll(loadedChannels)
				// Nothing plays when the category is empty.
				if (activity.channelList.isNotEmpty()) {
					activity.focusedIndex = 0
					activity.playChannel(0)
				}
			}
		}
	}
}
