package solvotor.pro.activity

import androidx.lifecycle.lifecycleScope
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.dialog.TopRatedDialogHelper
import kotlinx.coroutines.launch
import solvotor.pro.item.ItemSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSortDialog(activity: SeriesActivity, reloadToken: Long) {
    val list = withContext(Dispatchers.IO) {
        val list = ArrayList<ItemSeries>()
        try {
            when (activity.categoryIndex) {
                1 -> list.addAll(activity.dbHelper.getSeries("fav_series", activity.jsHelper.getBooleanPref("series_order")))
                2 -> list.addAll(activity.dbHelper.getSeries("recent_series", activity.jsHelper.getBooleanPref("series_order")))
                // Categories 3 and 4 show the same non-adult list.
                3, 4 -> list.addAll(activity.jsHelper.getNonAdultSeries())
                else -> list.addAll(activity.jsHelper.getSeriesByCategory(activity.getCategoryId()))
            }
        } catch (e: Exception) {
            // A failed load is only logged; the dialog still opens with whatever was added,
            // possibly nothing.
            e.printStackTrace()
        }
        list
    }

    // Only show the dialog if the activity is still alive and no newer request replaced this one
    if (!activity.isFinishing && !activity.isDestroyed && reloadToken == activity.reloadToken) {
        // A stale request or a finishing activity leaves the progress dialog untouched.
        activity.progressDialog.dismiss()
        // ActivityCallbacks (mode 4) serves this in the full app; its other modes need screens not built here.
        TopRatedDialogHelper.showSeriesDialog(activity, list, object : DialogUtil.TopRatedSeriesListener {
            override fun onTopRatedSeriesSelected(series: ItemSeries) {
                activity.lifecycleScope.launch(Dispatchers.IO) { seriesSortGuard(activity, series) }
            }
        })
    }
}
