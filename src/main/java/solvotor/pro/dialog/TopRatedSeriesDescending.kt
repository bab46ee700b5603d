/*
 * Orders series by their parsed rating, highest first, by swapping the compared arguments: 8.0
 * precedes 7.5.
 */
package solvotor.pro.dialog

import solvotor.pro.item.ItemSeries

class TopRatedSeriesDescending : Comparator<ItemSeries> {
    override fun compare(o1: ItemSeries, o2: ItemSeries): Int = compareValues(TopRatedDialogHelper.parseLeadingNumber(o2.rating), TopRatedDialogHelper.parseLeadingNumber(o1.rating))
}
