package unnamed

import android.widget.Toast
import solvotor.pro.R
import solvotor.pro.activity.SingleStreamActivity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemSingleURL

/** Confirmed delete of a saved single stream: the row goes from the table and from the grid. */
class DialogConfirmCallback(
    private val activity: SingleStreamActivity,
    private val single: ItemSingleURL,
    private val kind: Int
) : DialogUtil.DeleteListener {
    override fun onDeleteConfirmed() {
        activity.dbHelper.removeSingleUrl(single.id)
        activity.singleUrls.remove(single)
        Toast.makeText(activity, activity.getString(R.string.user_deleted), Toast.LENGTH_SHORT).show()
    }
}
