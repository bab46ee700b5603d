/*
 * Puts UsersListScreen inside AppTheme for the given activity; UsersListActivity calls Content()
 * from setContent.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable
import solvotor.pro.activity.ui.theme.AppTheme

class UsersListActivityContent(
    private val activity: UsersListActivity,
) {
    @Composable
    fun Content() {
        AppTheme(false) {
            UsersListScreen(activity = activity)
        }
    }
}
