/*
 * Implements a no-argument callback that first clears the dialog flag and then branches on the
 * stored "date_tv" value. The context, scope and state holders it is built with are passed
 * unchanged to fetchLiveTV on the download path.
 */
package unnamed

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState

import solvotor.pro.activity.RadioActivity
import solvotor.pro.activity.ui.fetchLiveTV
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.utils.helper.SPHelper

import kotlinx.coroutines.CoroutineScope

/**
 * Hides the dialog state, then opens [RadioActivity] when a "date_tv" value is stored,
 * otherwise shows a dialog whose action runs [fetchLiveTV].
 */
class DateCheckAction(
    @JvmField val prefs: SPHelper,
    @JvmField val context: Context,
    @JvmField val activity: AppCompatActivity,
    @JvmField val dialogVisible: MutableState<Boolean>,
    @JvmField val scope: CoroutineScope,
    @JvmField val loadingState: MutableState<Boolean>,
    @JvmField val visibleState: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // The flag is cleared before either branch, so the calling dialog closes whichever path
        // follows.
        dialogVisible.value = false
        val date = prefs.getCurrent("date_tv")
        if (date.isEmpty()) {
            // fetchLiveTV is handed to the dialog as its action rather than called here, so
            // nothing is fetched until DialogUtil runs that lambda.
            DialogUtil.showLiveDownloadDialog(activity) {
                fetchLiveTV(
                    context,
                    scope,
                    loadingState,
                    visibleState,
                    activity,
                    prefs
                )
            }
        } else {
            // The screen is started from the stored context rather than the activity field.
            val intent = Intent(context, RadioActivity::class.java)
            context.startActivity(intent)
        }
    }
}
