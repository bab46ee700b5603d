/*
 * Reacts to a new pager page by marking it current and selecting its series. When the series looks
 * adult and a password gate applies, it shows a dialog instead, attaches a dismiss listener and
 * leaves the page change unapplied.
 */
package solvotor.pro.activity

import androidx.compose.foundation.pager.PagerState
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.utils.ApplicationUtil
import unnamed.SeasonResultHandler

internal suspend fun onSeriesPageChange(pagerState: PagerState, activity: DetailsSeriesActivity) {
    val currentPage = pagerState.currentPage
    val ser = activity.seriesList[currentPage]
    val name = activity.seriesLabels[ser.seriesID]

    // Tests the series name and, when it is present and non-empty, the label looked up by
    // seriesID.
    if (ApplicationUtil.isAdultContent(ser.name) || (name != null && name.isNotEmpty() && ApplicationUtil.isAdultContent(name))) {
        // With no stored password, or while busyState is true, adult pages fall through and are
        // selected normally.
        if (activity.spHelper.getAdultPassword().isNotEmpty() && !activity.busyState.value) {
            DialogUtil.showChildCountDialog(activity, currentPage, SeasonResultHandler(activity))
            // The listener is attached only if DialogUtil.dialog is non-null; the return then
            // skips setting the page index below.
            DialogUtil.dialog?.setOnDismissListener(SwipeDismissListener(activity, currentPage, pagerState, 1))
            return
        }
    }

    activity.pageIndexState.value = currentPage
    DetailsSeriesActivity.selectSeries(activity, currentPage)
}
