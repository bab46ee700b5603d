/*
 * Builds the series list for the details pager. It fetches the filtered categories and collects
 * each category's series, recording each series's category name in seriesLabels. It then publishes
 * the list on the main thread and points the pager at the current series.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DetailsSeriesActivity.loadMasterSeriesList() {
    val masterList = ArrayList<ItemSeries>()
    try {
        val filterIds = dbHelper.getFilterIds("filter_series")
        val sources = jsHelper.getCategories("json_series_cat", filterIds)
        val categoryNameMap = HashMap<String, String>()
        for (source in sources) {
            categoryNameMap[source.id] = source.name
        }
        for (source in sources) {
            val seriesForCategory = jsHelper.getSeriesByCategory(source.id)
            val categoryName = categoryNameMap[source.id]
            for (series in seriesForCategory) {
                if (categoryName != null) {
                    seriesLabels[series.seriesID] = categoryName
                }
                masterList.add(series)
            }
        }
    } catch (e: Exception) {
        // An exception keeps whatever series were gathered before the failure, so a partial list
        // can still be shown.
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        seriesList.clear()
        seriesList.addAll(masterList)
        if (seriesList.isEmpty()) {
            // With nothing loaded, the current series alone is shown, so the pager always has a
            // page.
            seriesList.add(ItemSeries(seriesName, seriesId, seriesCover, seriesRatingState.value))
        }
        val index = seriesList.indexOfFirst { it.seriesID == seriesId }
        // If the current series is not in the list, the pager falls back to page 0.
        pageIndexState.value = if (index >= 0) index else 0
        isLoading.value = false
    }
}
