/*
 * Opens the details screen for a deep-linked movie, or reports a load failure when no movie entity
 * was found. An intent is built from the entity's stream fields, then ParentalLockManager decides
 * the route. An unrestricted title starts the screen at once and closes the launcher. A restricted
 * title goes to a dialog from DialogUtil, with a LauncherNavigationListener that holds the intent.
 */
package solvotor.pro.activity

import android.content.Intent
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.utils.security.ParentalLockManager
import unnamed.LauncherNavigationListener

internal suspend fun LauncherActivity.openMovieRoute(entity: MovieEntity?, activity: LauncherActivity) {
    if (entity == null) {
        activity.onLoadFailed()
        return
    }

    val intent = Intent(activity, DetailsMovieActivity::class.java).apply {
        putExtra("stream_id", entity.streamId)
        putExtra("stream_name", entity.name)
        putExtra("stream_icon", entity.streamIcon)
        putExtra("stream_rating", entity.rating)
        // NEW_TASK lets the intent start from any caller context, and CLEAR_TOP drops screens
        // above an existing DetailsMovieActivity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }

    if (ParentalLockManager.isRestricted(
            activity,
            entity.name,
            entity.categoryId,
            "movie"
        )
    ) {
        DialogUtil.showChildCountDialog(
            activity,
            0,
            LauncherNavigationListener(
                activity,
                intent,
                0
            )
        )
    } else {
        activity.startActivity(intent)
        // Finishing here removes the launcher from the back stack once the details screen is
        // shown.
        activity.finish()
    }
}
