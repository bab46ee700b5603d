/*
 * Selects the current seriesId's page, or page 0 when absent.
 */
package solvotor.pro.activity

internal fun DetailsSeriesActivity.focusSeriesById() {
    val index = seriesList.indexOfFirst { it.seriesID == seriesId }
    selectSeries(if (index >= 0) index else 0)
}
