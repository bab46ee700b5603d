/*
 * Fetches the category's live streams in the caller's coroutine context, then on Main replaces the
 * channel list, selects the first channel and loads its guide.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadChannels(activity: EPGOneActivity) {

    val channels = ArrayList<ItemChannel>()

    // Any fetch exception is printed and treated as no channels, so the list is still cleared and
    // loading ends.
    try {

        channels.addAll(

            activity.jsHelper.getLiveStreamsByCategory(activity.categoryId)

        )

    } catch (
        e: Exception
    ) {

        e.printStackTrace()
    }

    withContext(Dispatchers.Main) {

        updateChannelList(activity, channels)
    }
}

private fun updateChannelList(activity: EPGOneActivity, items: ArrayList<ItemChannel>) {

    val channelList = activity.channelList

    if (activity.isFinishing || activity.isDestroyed) return

    activity.isLoadingChannels.value = false

    channelList.clear()

    channelList.addAll(items)

    // An empty result leaves the selection and guide untouched.
    if (channelList.isNotEmpty()) {

        activity.selectedIndex.value = 0

        activity.loadEpgData(
            channelList[0].streamID
        )
    }
}
