/*
 * Marks the clicked channel's index as selected, then requests guide data for that channel's
 * stream ID.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemChannel

class ChannelClickAction(

    private val activity: EPGOneActivity,

    private val index: Int,

    private val channel: ItemChannel,

) : () -> Unit {

    override fun invoke() {

        activity.selectedIndex.value = index

        activity.loadEpgData(channel.streamID)
    }
}
