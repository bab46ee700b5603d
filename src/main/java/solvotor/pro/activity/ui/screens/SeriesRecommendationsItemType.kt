/*
 * Content-type lookup by index: null for any valid index, throwing outside items.
 */
package solvotor.pro.activity.ui.screens

import solvotor.pro.item.ItemSeries

class SeriesRecommendationsItemType(
    private val items: List<ItemSeries>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
