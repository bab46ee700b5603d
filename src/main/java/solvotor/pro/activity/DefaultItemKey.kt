/*
 * Maps any ItemSelect to a null key, ignoring the item entirely.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemSelect

class DefaultItemKey : (ItemSelect) -> Any? {
    override fun invoke(item: ItemSelect): Any? {
        return null
    }
}
