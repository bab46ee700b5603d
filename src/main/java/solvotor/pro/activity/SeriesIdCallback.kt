/*
 * Handles the result of loading a series' info and seasons. On success it fills missing info with
 * placeholders taken from the ItemSeries and shows it at once if this series is still selected. It
 * then launches SeriesCastLoader on the IO dispatcher. On failure it selects the same index again
 * while retries remain, showing a counter toast; after that it resets the counter and shows an
 * error.
 */
package solvotor.pro.activity

import android.widget.Toast
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.item.ItemEpisodes
import solvotor.pro.item.ItemInfoSeasons
import solvotor.pro.item.ItemSeasons
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.legacy.SeriesIDListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeriesIdCallback(private val activity: DetailsSeriesActivity, private val series: ItemSeries, private val seriesId: String?, private val index: Int) : SeriesIDListener {
    override fun onSeriesIdLoaded(success: String, seasons: ItemInfoSeasons?, episodes: ArrayList<ItemSeasons>?, recommended: ArrayList<ItemEpisodes>?) {
        // The callback may arrive after the activity has closed, so its state is not touched then.
        if (activity.isFinishing || activity.isDestroyed) return
        if (success == "1") {
            // Only name, cover and rating come from the list item; the other fields get fixed
            // placeholders.
            val finalSeasons = seasons ?: ItemInfoSeasons(series.name, series.cover, "N/A", "N/A", "N/A", "N/A", series.rating, "0", "")
            if (seriesId == activity.getSeriesId()) activity.seasonInfoState.value = finalSeasons
            // The id is captured as a non-null value before the coroutine is launched.
            val id = seriesId!!
            // The episodes parameter carries ItemSeasons and recommended carries ItemEpisodes;
            // they are passed to SeriesCastLoader as its season and episode lists.
            val sList = episodes ?: arrayListOf()
            val rList = recommended ?: arrayListOf()
            activity.lifecycleScope.launch(Dispatchers.IO) { SeriesCastLoader(activity, finalSeasons, id, sList, rList, index).invokeSuspend(null) }
        } else {
            // pendingIndex is incremented on each retry; from 0, the next two failures retry with
            // toasts 1/2 and 2/2, and the third shows the error.
            if (activity.pendingIndex < 2) {
                activity.pendingIndex++
                Toast.makeText(
                    activity,
                    activity.getString(2131951788) + activity.pendingIndex + "/2",
                    Toast.LENGTH_SHORT
                ).show()
                DetailsSeriesActivity.selectSeries(activity, index)
            } else {
                // The counter is reset to 1 rather than 0, so after an error the next failure gets
                // a single retry.
                activity.pendingIndex = 1
                Toasty.showError(
                    activity,
                    activity.getString(2131951889)
                )
            }
        }
    }
}
