package solvotor.pro.activity

import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.utils.LocalNotificationManager
import solvotor.pro.utils.helper.DbHelperBridge
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.LoginListener

/**
 * Handles the login result in the trial flow. On success it stores the account and login flags,
 * opens home and closes this screen.
 */
class TrialLoginListener(
    private val activity: TrialAccountActivity,
    private val userName: String,
    private val password: String,
    private val email: String,
    private val uiMode: String
) : LoginListener {
    override fun onStart() {
        // The loading flag is set even when the activity is closing. Only the dialog is skipped.
        TrialAccountActivity.setLoading(activity, true)
        if (activity.isFinishing || activity.isDestroyed) return
        activity.loginDialog?.show()
    }

    override fun onLoginResult(
        success: String,
        userObject: ItemLoginUser?,
        serverObject: ItemLoginServer?,
        allowedOutputFormats: String
    ) {
        TrialAccountActivity.setLoading(activity, false)
        if (activity.isFinishing) return
        activity.loginDialog?.dismiss()

        // The result counts as a failure unless success is "1" and both objects are present.
        if (success == "1" && userObject != null && serverObject != null) {
            val savedServerUrl = activity.spHelper.getServerUrl()!!
            // Fall back to the login name when no custom server is stored
            val serverUrl = if (savedServerUrl.isEmpty() || savedServerUrl.contains("media-host.example")) {
                // A stored URL containing the built-in host also counts as not custom. Spaces are
                // removed, for example "my box" becomes "mybox".
                userName.replace(" ", "")
            } else {
                savedServerUrl
            }
            val item = ItemUsersDB("", password, password, email, serverUrl, uiMode)
            val id = DbHelperBridge.addToUserDB(activity, item)
            // The row id returned by the insert becomes the current user id.
            activity.spHelper.setUserId(id)

            activity.spHelper.setLoginDetails(userObject, serverObject)
            // Only the localised one_ui label maps to "one_ui", and any other value is stored as
            // "stream".
            activity.spHelper.setUiMode(if (uiMode == activity.getString(R.string.one_ui)) "one_ui" else "stream")

            // The output format is 2 if the list contains the rtmp label (case-sensitive), 1 for
            // any other non-empty list, and 0 when the list is empty.
            if (allowedOutputFormats.isNotEmpty()) {
                if (allowedOutputFormats.contains(activity.getString(R.string.rtmp), ignoreCase = false)) {
                    activity.spHelper.setOutputFormat(2)
                } else {
                    activity.spHelper.setOutputFormat(1)
                }
            } else {
                activity.spHelper.setOutputFormat(0)
            }

            activity.spHelper.setAccountType("TESTE GRÁTIS")

            // apply updates the in-memory preferences at once, so the home screen opened below
            // already sees these flags.
            val firstOpenEditor = activity.spHelper.editor
            firstOpenEditor.putBoolean("first_open", false)
            firstOpenEditor.apply()

            val loggedEditor = activity.spHelper.editor
            loggedEditor.putBoolean("islogged", true)
            loggedEditor.apply()

            val autoLoginEditor = activity.spHelper.editor
            autoLoginEditor.putBoolean("autologin", true)
            autoLoginEditor.apply()

            Toasty.show(activity, activity.getString(R.string.success_login))
            // A notification is scheduled only when the stored status is exactly "1".
            if (activity.spHelper.getNotificationStatus() == "1") {
                LocalNotificationManager(activity).scheduleNotification()
            }
            // Home opens before finish so this screen is not left on the back stack.
            ThemeHelper.openHome(activity)
            activity.finish()
        } else {
            Toasty.show(activity, activity.getString(R.string.error_login))
        }
    }
}
