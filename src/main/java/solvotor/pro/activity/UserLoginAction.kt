/*
 * Starts a login for one saved account when its card is clicked. The account's userType picks the
 * path: xui, stream and one_ui go through LoadLogin with LoginResultListener, and m3u goes through
 * LoadPlaylist with LoadPlaylistResultListener. Any other type does nothing. Both paths check the
 * network first and give the activity a new LoginDialog before the task runs.
 */
package solvotor.pro.activity

import solvotor.pro.R
import solvotor.pro.dialog.LoginDialog
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.legacy.LoadLogin
import solvotor.pro.utils.legacy.LoadPlaylist

class UserLoginAction(
    private val activity: UsersListActivity,
    private val db: ItemUsersDB,
) {
    operator fun invoke() {
        // The types are compared against resource strings, so the comparison follows the saved
        // locale's values. A type matching none of these three only acts if it equals the m3u
        // string.
        if (db.userType != activity.getString(R.string.xui) &&
            db.userType != activity.getString(R.string.stream) &&
            db.userType != activity.getString(R.string.one_ui)
        ) {
            // Contas de playlist
            if (db.userType == activity.getString(R.string.m3u)) {
                val anyName = db.anyName
                val userURL = db.userURL
                // When offline, no dialog is created and no task runs; only an error toast
                // appears.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    Toasty.error(activity, activity.getString(R.string.sem_internet))
                } else {
                    // This must be assigned before execute(), because LoadPlaylistResultListener
                    // shows and dismisses activity.loginDialog.
                    activity.loginDialog = LoginDialog(activity, anyName)
                    LoadPlaylist(
                        activity,
                        false,
                        userURL,
                        LoadPlaylistResultListener(activity, anyName),
                    ).execute()
                }
            }
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toasty.error(activity, activity.getString(R.string.sem_internet))
        } else {
            // The dialog is replaced before LoadLogin runs, so any earlier LoginDialog reference
            // is lost.
            activity.loginDialog = LoginDialog(activity, db.anyName)
            LoadLogin(
                LoginResultListener(activity, db),
                db.userURL,
                ApplicationUtil.loginRequest(db.useName, db.userPass),
            ).execute()
        }
    }
}
