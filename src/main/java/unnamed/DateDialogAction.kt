/*
 * Shows a download dialog for one stored date entry when called with no arguments. The stored
 * string under the key that modeFlag picks must be non-empty, and the dialog opens under that same
 * key with a DownloadCallback that carries a code and executeMethod.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

import solvotor.pro.dialog.DialogUtil
import solvotor.pro.utils.helper.SPHelper

public class DateDialogAction(
    @JvmField val sp: SPHelper,
    @JvmField val activity: AppCompatActivity,
    @JvmField val executeMethod: () -> Unit,
    @JvmField val modeFlag: Int
) : Function0<Unit> {
    override fun invoke() {
        // Mode 0 uses date_tv with code 5, mode 1 uses date_movies with code 2, and any other
        // value uses date_series with code 6; an empty stored string shows nothing.
        when (modeFlag) {
            0 -> {
                val value = sp.getStringValue("date_tv")
                if (value.isNotEmpty()) {
                    val callback = DownloadCallback(5, executeMethod)
                    DialogUtil.showDownloadDialog(activity, "date_tv", callback)
                }
            }

            1 -> {
                val value = sp.getStringValue("date_movies")
                if (value.isNotEmpty()) {
                    val callback = DownloadCallback(2, executeMethod)
                    DialogUtil.showDownloadDialog(activity, "date_movies", callback)
                }
            }
            else -> {
                val value = sp.getStringValue("date_series")
                if (value.isNotEmpty()) {
                    val callback = DownloadCallback(6, executeMethod)
                    DialogUtil.showDownloadDialog(activity, "date_series", callback)
                }
            }
        }
    }
}
