/*
 * Toggles whether the current movie is in the fav_movie table. A true isFav deletes the row and
 * false inserts one, so isFav is the state before the toggle. The database work runs on the
 * calling dispatcher, and the UI refresh, toast and notification run on Main afterwards.
 */
package solvotor.pro.activity

import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.item.ItemMovies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setFav(activity: DetailsMovieActivity, isFav: Boolean) {
    try {
        if (isFav) {
            val dbHelper = activity.dbHelper
            val streamId = activity.streamId
            if (streamId != null) {
                try {
                    // A missing row, a null streamId or a failed delete is skipped silently, so
                    // the success toast still shows.
                    if (dbHelper.isMovieRecent("fav_movie", streamId)) {
                        dbHelper.getDatabase().delete(
                            "fav_movie",
                            "user_id=? AND stream_id=?",
                            arrayOf(dbHelper.userPrefs.getUserId().toString(), streamId)
                        )
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            val dbHelper = activity.dbHelper
            // A rating that is not a String makes the cast throw and lands in the outer catch.
            dbHelper.addRecentMovie(
                "fav_movie",
                ItemMovies(
                    activity.streamName,
                    activity.streamId,
                    activity.streamIcon,
                    activity.ratingState.value as String,
                    ""
                ),
                0
            )
        }

        // ✅ Atualiza estado na thread principal
        withContext(Dispatchers.Main) {
            activity.loadFavoriteState()

            Toasty.show(
                activity,
                activity.getString(if (isFav) R.string.favoriterd else R.string.not_favoriterd)
            )

            if (!isFav) {
                activity.notificationExamples.sendFavoriteNotification(
                    activity.streamName,  // nome do filme/episódio
                    activity.getString(R.string.msg_added_favorites)
                )
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // Puts the flag back to the value from before the toggle attempt.
            activity.favoriteState.value = isFav
            Toasty.show(activity, "Erro ao atualizar favoritos")
        }
    }
}
