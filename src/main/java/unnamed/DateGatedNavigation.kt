/*
 * Sends the user to one of four activities, but only once the "date_tv" preference holds a
 * non-empty string; while it is empty, the live download dialog opens instead, with a
 * DownloadCallback that carries onDone. The preference is read on each invocation, so a value
 * stored after construction changes the outcome of the next call.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import solvotor.pro.activity.CatchUpActivity
import solvotor.pro.activity.CategoriesActivity
import solvotor.pro.activity.GamesTodayActivity
import solvotor.pro.activity.MultipleScreenActivity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.utils.helper.SPHelper

// Opens the screen chosen by kind, or the download dialog while no "date_tv" is stored.
class DateGatedNavigation(
    @JvmField val prefs: SPHelper,
    @JvmField val context: Context,
    @JvmField val activity: AppCompatActivity,
    @JvmField val onDone: Function0<Unit>,
    @JvmField val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                if (prefs.getCurrent("date_tv") == "") {
                    // The number given to DownloadCallback is not kind itself: kind 0 passes 4,
                    // kind 1 passes 1, kind 2 passes 3 and every other kind passes 0.
                    val downloadCallback = DownloadCallback(4, onDone)
                    DialogUtil.showLiveDownloadDialog(activity, downloadCallback)
                } else {
                    // The activity field is used only for the dialog; screens are started from
                    // context.
                    context.startActivity(Intent(context, CategoriesActivity::class.java))
                }
            }
            1 -> {
                if (prefs.getCurrent("date_tv") == "") {
                    val downloadCallback2 = DownloadCallback(1, onDone)
                    DialogUtil.showLiveDownloadDialog(activity, downloadCallback2)
                } else {
                    context.startActivity(Intent(context, GamesTodayActivity::class.java))
                }
            }
            2 -> {
                if (prefs.getCurrent("date_tv") == "") {
                    val downloadCallback3 = DownloadCallback(3, onDone)
                    DialogUtil.showLiveDownloadDialog(activity, downloadCallback3)
                } else {
                    context.startActivity(Intent(context, MultipleScreenActivity::class.java))
                }
            }
            else -> {
                // Any kind outside 0 to 2, negative ones included, takes this branch and leads to
                // CatchUpActivity.
                if (prefs.getCurrent("date_tv") == "") {
                    val downloadCallback4 = DownloadCallback(0, onDone)
                    DialogUtil.showLiveDownloadDialog(activity, downloadCallback4)
                } else {
                    context.startActivity(Intent(context, CatchUpActivity::class.java))
                }
            }
        }
    }
}
