/*
 * Rebuilds the server list from scratch: it empties it, adds an add-user entry with an empty value
 * and, only on the multi-user path, appends the database entries for userAnyName.
 */
package solvotor.pro.activity

import androidx.compose.runtime.snapshots.SnapshotStateList
import solvotor.pro.R
import solvotor.pro.item.ItemDns

/**
 * Carregamento da lista de servidores da BD
 */
class SignInOnCreateUsersLoader(
    private val dnsList: SnapshotStateList<ItemDns>,
    private val activity: SignInActivity,
    private val isFromMultiUserList: Boolean,
    private val userAnyName: String
) {
    suspend operator fun invoke() {
        dnsList.clear()
        dnsList.add(ItemDns(activity.getString(R.string.add_user), ""))

        if (isFromMultiUserList) {
            try {
                // If this query throws, the list keeps just the add-user entry.
                val dbUsers = activity.dbHelper.getDnsList(userAnyName)
                if (!dbUsers.isNullOrEmpty()) dnsList.addAll(dbUsers)
            } catch (e: Exception) {}
        }
    }
}
