/*
 * Handles the outcome of a login attempt. On success it records the account in the user database
 * and in shared preferences, then sends the user to the start screen. onStart shows the activity's
 * login dialog and onLoginResult dismisses it. Both first report to onResult: true when starting
 * and false when a result arrives.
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

class SignInLoginListener(
    private val onResult: (success: Boolean) -> Unit,
    private val activity: SignInActivity,
    private val server_url: String,
    private val any_name: String,
    private val any_username: String,
    private val any_password: String
) : LoginListener {
    override fun onLoginResult(
        success: String,
        infoUser: ItemLoginUser?,
        serverInfo: ItemLoginServer?,
        allowedOutputFormats: String
    ) {
        onResult(false)
        // Returns only after reporting false, so the caller still learns the attempt ended even
        // when the activity is finishing.
        if (activity.isFinishing) return
        activity.loginDialog?.dismiss()

        // Success needs the flag string "1" and non-null user and server info. Any other
        // combination shows the failure toast.
        if (success == "1" && infoUser != null && serverInfo != null) {
            // Keeps the stored DNS unless it is empty or contains the listed host fragment, in
            // which case the URL used for this login is saved instead. The !! throws if no DNS is
            // stored.
            val current_server_url = activity.spHelper.dns!!.let {
                if (it.isNotEmpty() && !it.contains("portal.example")) it else server_url
            }

            val usersModel = ItemUsersDB(
                id = "",
                anyname = any_name,
                username = any_username,
                password = any_password,
                serverurl = current_server_url,
                logintype = activity.getString(if (activity.showBackButton) R.string.one_ui else R.string.stream)
            )
            // The id returned by the database insert becomes the stored current user id.
            val userId = DbHelperBridge.addToUserDB(activity.dbHelper.context, usersModel)
            activity.spHelper.setUserId(userId)
            activity.spHelper.saveLogin(infoUser, serverInfo)
            // The same showBackButton flag picks both this saved type key and the resource label
            // used for the database row above.
            activity.spHelper.setLoginType(if (activity.showBackButton) "one_ui" else "stream")

            // The live format is 2 when the allowed formats contain the url_ts string, 1 when they
            // are non-empty but lack it, and 0 when empty. For example, a list holding only other
            // formats gives 1.
            if (allowedOutputFormats.isNotEmpty()) {
                if (allowedOutputFormats.contains(activity.getString(R.string.url_ts)))
                    activity.spHelper.setLiveFormat(2)
                else
                    activity.spHelper.setLiveFormat(1)
            } else
                activity.spHelper.setLiveFormat(0)

            activity.spHelper.setAnyName(any_name)
            activity.spHelper.spEditor.putBoolean("first_open", false).apply()
            activity.spHelper.spEditor.putBoolean("islogged", true).apply()
            activity.spHelper.spEditor.putBoolean("autologin", true).apply()

            Toasty.show(activity, activity.getString(R.string.login_successful))

            activity.notificationExamples.registerLogin()
            activity.notificationExamples.sendWelcomeNotification()

            // The redirect runs last, after every preference and notification step.
            ThemeHelper.redirectToStartScreen(activity)
        } else {
            Toasty.show(activity, activity.getString(R.string.login_failed))
        }
    }

    override fun onStart() {
        onResult(true)
        // Unlike the result path, this also checks isDestroyed before showing the dialog.
        if (activity.isFinishing || activity.isDestroyed) return
        activity.loginDialog?.show()
    }
}
