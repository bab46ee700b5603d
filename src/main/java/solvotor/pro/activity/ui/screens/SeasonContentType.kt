/*
 * Returns null for each season index, after reading seasons[index] so that an out-of-range index
 * throws.
 */
package solvotor.pro.activity.ui.screens

import solvotor.pro.item.ItemSeasons

class SeasonContentType(private val seasons: kotlin.collections.List<ItemSeasons>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        seasons[index]
        return null
    }
}
