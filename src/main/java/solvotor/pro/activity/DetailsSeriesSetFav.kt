/*
 * Toggles a series in the favorites table and reports the outcome on the main thread. isFavorite
 * is the state before the toggle: false adds the series built from the activity's name, id, cover
 * and rating, and true deletes the row matching the current user and series id. Afterwards the
 * favorite state is reloaded, a toast is shown and, only for an addition, a notification is sent.
 * On any exception favoriteState is set back to isFavorite and an error toast appears.
 */
package solvotor.pro.activity

import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.item.ItemSeries

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveFavorite(activity: DetailsSeriesActivity, isFavorite: Boolean) {
    try {
        if (!isFavorite) {
            // Adiciona a série aos favoritos
            activity.dbHelper.addFavSeries(
                ItemSeries(
                    series_name = activity.getSeriesName(),
                    series_id = activity.getSeriesId(),
                    series_image = activity.getSeriesCover(),
                    series_rating = activity.seriesRatingState.value
                )
            )
        } else {
            // Remove a série da tabela de favoritos
            val dbIntegration = activity.dbHelper
            val seriesId = activity.getSeriesId()

            // With a null series id the delete is skipped, yet the success toast below is still
            // shown.
            if (seriesId != null) {
                // Exclui apenas se o registro existir
                if (dbIntegration.isSeriesFav("fav_series", seriesId)) {
                    val db = dbIntegration.getDatabase()
                    val userId = dbIntegration.prefs.userId
                    db.delete(
                        "fav_series",
                        "user_id=? AND series_id=?",
                        arrayOf("$userId", seriesId)
                    )
                }
            }
        }

        // The database work above runs in the caller's coroutine context; only the UI updates are
        // switched to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            // Recarrega o estado de favorito
            activity.loadFavoriteState()
            val msgRes = if (isFavorite) 2131951995 else 2131951996
            Toasty.show(activity, activity.getString(msgRes))

            if (!isFavorite) {
                activity.notificationExamples.sendFavoriteNotification(
                    activity.getSeriesName(),
                    activity.getString(2131952470)
                )
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            activity.favoriteState.value = isFavorite
            Toasty.show(activity, "Erro ao atualizar favoritos")
        }
    }
}
