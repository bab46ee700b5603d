/*
 * Reads items at the index, throwing when out of range, then returns null.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemEpg

class EpgItemContentType(
    private val items: List<ItemEpg>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
