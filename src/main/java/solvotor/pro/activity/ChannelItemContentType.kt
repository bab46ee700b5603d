/*
 * Indexes items, so an out-of-range index throws; otherwise returns null.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemChannel

class ChannelItemContentType(
    private val items: List<ItemChannel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
