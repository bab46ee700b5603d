/*
 * Series counterpart of the movie category lookup. It reads cached series JSON and finds the entry
 * whose series_id matches the activity. It takes that entry's category_id and gathers every other
 * series in that category into series. getTaskName returns "1" when the list has entries and "0"
 * otherwise. onResult passes the string plus this executor to a MultiTaskRunnable on the UI
 * thread.
 */
package solvotor.pro.activity

import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.AsyncTaskExecutor
import solvotor.pro.utils.helper.JSHelper
import org.json.JSONArray
import org.json.JSONObject
import unnamed.MultiTaskRunnable

class SeriesSameCategoryExecutor(val activity: ExoPlayerActivity) :
    AsyncTaskExecutor<String?, Any?, String?>() {
    val series: ArrayList<ItemSeries> = ArrayList()
    private var categoryId: String = ""
    val jsHelper: JSHelper

    init {
        this.jsHelper = JSHelper(activity)
    }

    override fun getTaskName(): String {
        val data: String?
        try {
            data = jsHelper.readCache("json_series", null)
        } catch (ignored: Exception) {
            return NO_RESULT.toString()
        }

        try {
            if (data != null) {
                val dataArray = JSONArray(data)
                for (i in 0..<dataArray.length()) {
                    val objData: JSONObject = dataArray.getJSONObject(i)
                    // optString makes a missing field read as an empty string instead of throwing.
                    // A missing category_id leaves categoryId empty, so no category lookup runs
                    // and the result is "0".
                    if (objData.optString("series_id", "") == activity.seriesId) {
                        categoryId = objData.optString("category_id", "")
                        break
                    }
                }
            }
        } catch (ignored: Exception) {
            return NO_RESULT.toString()
        }

        try {
            if (categoryId.isNotEmpty()) {
                val seriesList = jsHelper.getSeriesByCategory(categoryId)
                for (series1 in seriesList) {
                    // The current series is left out of the list, so a category holding only that
                    // series yields "0".
                    if (series1.seriesID != activity.seriesId) {
                        series.add(series1)
                    }
                }
            }
            if (series.isNotEmpty()) {
                return "1"
            }
        } catch (ignored: Exception) {
        }

        return NO_RESULT.toString()
    }

    override fun onResult(result: Any?) {
        activity.runOnUiThread(
            MultiTaskRunnable(
                activity,
                result as String,
                this,
                8
            )
        )
    }

    companion object {
        const val NO_RESULT = 0
    }
}
