/*
 * Indexes the cast list, so an out-of-range index throws, then returns null.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemCast

private class CastItemLookup(
    private val items: List<ItemCast>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
