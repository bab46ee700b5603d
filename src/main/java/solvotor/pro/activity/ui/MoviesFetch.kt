/*
 * Returns the movie-load result string from the repository that RoomDbBridge supplies for the
 * given context.
 */
package solvotor.pro.activity.ui

import android.content.Context
import solvotor.pro.utils.helper.RoomDbBridge

internal suspend fun loadMoviesResult(context: Context): String {
    return RoomDbBridge.getRepository(context).loadMovies();
}
