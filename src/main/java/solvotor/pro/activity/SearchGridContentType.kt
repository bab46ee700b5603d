/*
 * Content-type lambda for the search grid, looked up by result index.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemUnified

private class SearchGridContentType(private val items: List<ItemUnified>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
