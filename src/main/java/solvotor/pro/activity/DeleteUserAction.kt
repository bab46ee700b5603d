/*
 * Shows a delete confirmation for one saved account. It hands UserDeleteListener a callback that
 * removes that account from the observed list, which drops its card from the screen.
 */
package solvotor.pro.activity

import androidx.compose.runtime.snapshots.SnapshotStateList
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemUsersDB

class DeleteUserAction(
    private val activity: UsersListActivity,
    private val db: ItemUsersDB,
    private val list: SnapshotStateList<ItemUsersDB>,
) {
    operator fun invoke() {
        // Removal goes by object identity or equality with db. The same SnapshotStateList instance
        // comes from UsersListScreen, so the change triggers recomposition.
        val removeAction: () -> Unit = { list.remove(db) }
        DialogUtil.showDeleteDialog(
            activity,
            UserDeleteListener(activity, db, removeAction),
        )
    }
}
