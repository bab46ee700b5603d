/*
 * Looks up a movie by id in the app database, then passes the result to the activity's movie route
 * on the main thread. Any exception during the lookup or the routing makes the activity fail the
 * deep link instead.
 */
package solvotor.pro.activity

import dagger.hilt.EntryPoints
import solvotor.pro.di.DatabaseEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieDeepLinkRoute(private val activity: LauncherActivity, private val movieId: String) {
    suspend fun run() {
        try {
            val db = EntryPoints.get(activity.applicationContext, DatabaseEntryPoint::class.java)
            val dao = db.appDatabase().movieDao()
            val movie = dao.getMovieById(movieId)
            
            withContext(Dispatchers.Main) {
                activity.openMovieRoute(movie, activity)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                activity.failDeepLinkRoute(activity)
            }
        }
    }
}
