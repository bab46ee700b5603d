package solvotor.pro.activity.ui.components

import solvotor.pro.item.ItemCat

/**
 * Always returns null, so every chip shares one content type.
 */
class CategoryChipType(
    private val items: List<ItemCat>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is used; the lookup only checks the index
        items[index]
        return null
    }
}
