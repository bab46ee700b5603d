/*
 * Builds a lazy-list key by passing each index and its item to itemFactory; an out-of-range index
 * throws.
 */
package solvotor.pro.activity.ui.components

import solvotor.pro.item.ItemCat

class CategoryChipKey(
    private val itemFactory: (Int, ItemCat) -> Any,
    private val items: List<ItemCat>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return itemFactory(index, item)
    }
}
