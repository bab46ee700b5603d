/*
 * Confirmation callback for deleting one user: it removes the row through the activity's DBHelper,
 * runs onDeleted, then shows a toast.
 */
package solvotor.pro.activity

import android.widget.Toast
import solvotor.pro.R
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemUsersDB

class UserDeleteListener(
    private val activity: UsersListActivity,
    private val user: ItemUsersDB,
    private val onDeleted: () -> Unit,
) : DialogUtil.DeleteListener {
    override fun onDeleteConfirmed() {
        // Any exception is swallowed, so onDeleted and the toast run only if removeUser returns
        // normally.
        try {
            activity.dbHelper.removeUser(user.id)
            onDeleted()
            Toast
                .makeText(
                    activity,
                    activity.getString(R.string.user_deleted),
                    Toast.LENGTH_SHORT,
                ).show()
        } catch (_: Exception) {
        }
    }
}
