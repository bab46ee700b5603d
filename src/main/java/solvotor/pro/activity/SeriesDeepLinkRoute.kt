/*
 * Looks up a series by id in the app database, then hands the result to the navigation step on the
 * main thread. Any exception from the lookup or from navigating sends control to the fallback
 * instead.
 */
package solvotor.pro.activity

import dagger.hilt.EntryPoints
import solvotor.pro.di.DatabaseEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesDeepLinkRoute(private val activity: LauncherActivity, private val seriesId: String) {
    suspend fun run() {
        try {
            val db = EntryPoints.get(activity.applicationContext, DatabaseEntryPoint::class.java)
            val dao = db.appDatabase().seriesDao()
            val series = dao.getSeriesById(seriesId)
            
            withContext(Dispatchers.Main) {
                SeriesDeepLinkNavigate(series, activity, seriesId).run()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                SeriesDeepLinkFallback(activity).run()
            }
        }
    }
}
