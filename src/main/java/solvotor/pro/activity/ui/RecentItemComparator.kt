package solvotor.pro.activity.ui

/**
 * Orders recent items by id, highest first
 */
class RecentItemComparator : Comparator<RecentlyAddedItem> {
    override fun compare(first: RecentlyAddedItem?, second: RecentlyAddedItem?): Int {
        // Arguments are swapped to sort descending; a null item throws NullPointerException.
        return compareValues(second!!.id.toLongOrNull(), first!!.id.toLongOrNull())
    }
}
