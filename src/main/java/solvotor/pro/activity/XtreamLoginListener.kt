/*
 * Reacts to an Xtream login attempt by toggling the loading callback and the activity's login
 * dialog. On success it saves the account to the user database, stores the returned id and session
 * details in preferences, shows a toast, redirects to the start screen and finishes the activity.
 * Any other result only shows a user-not-found toast.
 */
package solvotor.pro.activity

import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.utils.helper.DbHelperBridge
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.LoginListener

class XtreamLoginListener(
    private val loadingCallback: (Boolean) -> Unit,
    private val activity: AddPlaylistActivity,
    private val defaultServerUrl: String,
    private val password: String,
    private val host: String,
    private val username: String
) : LoginListener {
    override fun onLoginResult(
        success: String, user: ItemLoginUser?, server: ItemLoginServer?,
        allowedOutputFormats: String
    ) {
        loadingCallback(false)

        // Loading is already cleared, but nothing is saved or shown once the activity is
        // finishing.
        if (activity.isFinishing) return
        activity.loginDialog?.dismiss()

        // Success needs the flag to be exactly "1" and both user and server present.
        if (success == "1" && user != null && server != null) {
            // Empty when no server is stored yet.
            val urlFromSettings = activity.spHelper.dns!!
            // A custom server URL from the settings wins over the default one
            val urlToSave = if (urlFromSettings.isNotEmpty() && !urlFromSettings.contains("playlist-host.example")) {
                urlFromSettings
            } else {
                defaultServerUrl
            }
            // The account is always stored with an empty EPG URL.
            val epgUrl = ""

            val item = ItemUsersDB(
                epgUrl, username, password, host, urlToSave,
                activity.getString(R.string.xtreamlogin_type)
            )

            // The id returned by the insert becomes the current user id, so the insert must come
            // first.
            val lastId = DbHelperBridge.addToUserDB(activity.dbHelper.context, item)
            activity.spHelper.setUserId(lastId)
            activity.spHelper.saveLogin(user, server)
            activity.spHelper.setLoginType("one_ui")

            // Live format: 2 when m3u8 is allowed, 1 for other formats, 0 when none are listed
            if (allowedOutputFormats.isNotEmpty()) {
                if (allowedOutputFormats.contains(activity.getString(R.string.abbr_m3u8))) {
                    activity.spHelper.setLiveFormat(2)
                } else {
                    activity.spHelper.setLiveFormat(1)
                }
            } else {
                activity.spHelper.setLiveFormat(0)
            }


            activity.spHelper.setAnyName(username)
            // Each flag is applied right after it is put, marking the app as opened, logged in and
            // set to auto-login.
            activity.spHelper.prefsEditor.putBoolean("first_open", false)
            activity.spHelper.prefsEditor.apply()
            activity.spHelper.prefsEditor.putBoolean("islogged", true)
            activity.spHelper.prefsEditor.apply()
            activity.spHelper.prefsEditor.putBoolean("autologin", true)
            activity.spHelper.prefsEditor.apply()

            Toasty.show(activity, activity.getString(R.string.login_successful))
            ThemeHelper.redirectToStartScreen(activity)
            // Finishing after the redirect takes this screen off the back stack.
            activity.finish()
        } else {
            Toasty.show(activity, activity.getString(R.string.user_not_found))
        }
    }

    override fun onStart() {
        loadingCallback(true)
        // Avoids showing the dialog on a finishing or destroyed activity, which can fail with a
        // window error.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.loginDialog?.show()
        }
    }
}
