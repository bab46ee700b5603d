/*
 * Opens the details screen for a looked-up series. With an entity, it builds an intent carrying
 * the series id, name, rating and cover. A parental restriction check then either routes the
 * intent through a dialog or starts it at once. A null entity reports failure instead.
 */
package solvotor.pro.activity

import android.content.Intent
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.utils.security.ParentalLockManager
import unnamed.LauncherNavigationListener

class SeriesDeepLinkNavigate(private val entity: SeriesEntity?, private val activity: LauncherActivity, private val seriesId: String) {
    fun run() {
        if (entity != null) {
            val intent = Intent(activity, DetailsSeriesActivity::class.java)
            // The extra takes the entity's own id, not the seriesId passed to this class.
            intent.putExtra("series_id", entity.seriesId)
            intent.putExtra("series_name", entity.name)
            intent.putExtra("series_rating", entity.rating)
            intent.putExtra("series_cover", entity.cover)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

            if (
                ParentalLockManager.isRestricted(
                    activity,
                    entity.name,
                    entity.categoryId,
                    "series"
                )
            ) {
                DialogUtil.showChildCountDialog(activity, 0, LauncherNavigationListener(activity,intent,1))
            } else {
                // A direct launch also finishes the launcher, so it does not stay on the back
                // stack.
                activity.startActivity(intent)
                activity.finish()
            }
        } else {
            activity.onLoadFailed()
        }
    }
}
