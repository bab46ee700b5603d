package unnamed

import android.content.Intent
import solvotor.pro.activity.AddSingleURLActivity
import solvotor.pro.activity.SettingActivity
import solvotor.pro.activity.SettingUIActivity
import solvotor.pro.activity.SingleStreamActivity
import solvotor.pro.dialog.DialogUtil

/**
 * Toolbar actions of the single-stream screen: 0 adds a URL, 1 asks before leaving, 2 shows the
 * featured popup, 3 opens the settings, 4 the appearance settings.
 */
class SingleStreamActions(private val activity: SingleStreamActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, AddSingleURLActivity::class.java))
            1 -> DialogUtil.showConfirmDialog(activity)
            2 -> DialogUtil.showImagePreviewDialog(activity)
            3 -> activity.startActivity(Intent(activity, SettingActivity::class.java))
            else -> activity.startActivity(Intent(activity, SettingUIActivity::class.java))
        }
    }
}
