package solvotor.pro.activity

import dagger.hilt.EntryPoints
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.security.ParentalLockManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The suspend parent-control check that gates opening a series card: resolves the series'
 * category (via Room), checks adult-content / parental blocking / the password, and then
 * either stashes the series as pending-parental-unlock (posting the PIN dialog) or opens the
 * series details directly.
 */
suspend fun seriesSortGuard(activity: SeriesActivity, series: ItemSeries) {
    val entryPoint = EntryPoints.get(activity.applicationContext, DatabaseEntryPoint::class.java)
    val db = entryPoint.appDatabase()
    var requiresPassword = ApplicationUtil.isAdultContent(series.name)

    if (!requiresPassword) {
        val seriesRecord = db.seriesDao().getSeriesById(series.seriesID)
        if (seriesRecord != null) {
            requiresPassword = ParentalLockManager.containsBlockedCategory(
                activity,
                seriesRecord.categoryId,
                "series"
            )
        }
    }

    // The PIN is only asked for when a password has been set
    if (requiresPassword) {
        requiresPassword = activity.spHelper.adultPassword.length > 0
    }

    withContext(Dispatchers.Main) {
        if (requiresPassword) {
            activity.pendingCategory.value = series
            activity.isLoading.value = true
        } else {
            SeriesActivity.openSeriesDetails(activity, series)
        }
    }
}
