package solvotor.pro.activity.ui.components

import solvotor.pro.item.ItemCat

/**
 * Always returns null, so every entry shares one content type.
 */
class CategoryItemType(
    private val items: List<ItemCat>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is used; the lookup only checks the index
        items[index]
        return null
    }
}
