/*
 * Orders dashboard rows by numeric sortOrder; non-numeric values count as 99, e.g. "abc" sorts
 * after "5".
 */
package solvotor.pro.activity.ui

import solvotor.pro.item.DashboardRowItem

class DashboardRowSortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as DashboardRowItem).sortOrder.toIntOrNull() ?: 99,
        (b as DashboardRowItem).sortOrder.toIntOrNull() ?: 99
    )
}
