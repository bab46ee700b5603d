/*
 * Reads channelList at the index, so out-of-range indices throw, and always returns null.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemChannel

class ChannelTypeDefault(

    private val channelList: List<ItemChannel>,

) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {

        channelList[index]

        return null
    }
}
