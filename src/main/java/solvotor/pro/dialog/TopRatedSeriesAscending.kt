/*
 * Orders series by their parsed rating, lowest first: 7.5 sorts before 8.0.
 */
package solvotor.pro.dialog

import solvotor.pro.item.ItemSeries

class TopRatedSeriesAscending : Comparator<ItemSeries> {
    override fun compare(o1: ItemSeries, o2: ItemSeries): Int = compareValues(TopRatedDialogHelper.parseLeadingNumber(o1.rating), TopRatedDialogHelper.parseLeadingNumber(o2.rating))
}
