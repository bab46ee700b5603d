/*
 * Reads epgItems at the index, so bad indices throw, then returns null.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemEpg

class EpgTypeDefault(

    private val epgItems: List<ItemEpg>,

) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {

        epgItems[index]

        return null
    }
}
