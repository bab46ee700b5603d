/*
 * Binds one series to a click callback so that invoking it passes that series.
 */
package solvotor.pro.dialog

import solvotor.pro.item.ItemSeries

internal class TopRatedSeriesItemClick(
    private val onClick: (ItemSeries) -> Unit,
    private val series: ItemSeries
) : Function0<Unit> {
    override fun invoke() = onClick(series)
}
