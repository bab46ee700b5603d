/*
 * Looks up a live channel by id in the app database, then hands the result to the navigation step
 * on the main thread. Any exception sends control to the fallback instead. That includes the one a
 * null id raises at the !! check and any thrown while navigating.
 */
package solvotor.pro.activity

import dagger.hilt.EntryPoints
import solvotor.pro.di.DatabaseEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelDeepLinkRoute(private val activity: LauncherActivity, private val channelId: Int?) {
    suspend fun run() {
        try {
            val db = EntryPoints.get(activity.applicationContext, DatabaseEntryPoint::class.java)
            val dao = db.appDatabase().liveChannelDao()
            val channel = dao.getChannelById(channelId!!)

            withContext(Dispatchers.Main) {
                ChannelDeepLinkNavigate(channel, activity, channelId).run()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ChannelDeepLinkFallback(activity).run()
            }
        }
    }
}
