/*
 * Content-type lookup for series items that returns null for every item.
 */
package solvotor.pro.activity.ui.screens

import solvotor.pro.item.ItemSeries

class SeriesRecommendationsDefaultType : (ItemSeries) -> Any? {
    override fun invoke(item: ItemSeries): Any? = null
}
