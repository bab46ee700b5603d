/*
 * Two LoginListener implementations turn a login response into stored session state and
 * navigation. In each, onStart shows the activity's login dialog while the activity is alive.
 * onLoginResult then dismisses the dialog and, on success, saves the login details, user id, UI
 * mode, an output-format level and the logged-in flags before opening the next screen.
 * TrialLoginListener also inserts a new user record, toggles the trial screen's loading state
 * around the request and finishes its activity. LoginResultListener reuses an existing ItemUsersDB
 * row and leaves its activity open.
 */
package solvotor.pro.activity

import android.widget.Toast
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
 * Holds the name, password, email and UI-mode label from the trial screen so they can be saved
 * once the server accepts the login.
 */
class TrialLoginListener(
    private val activity: TrialAccountActivity,
    private val userName: String,
    private val password: String,
    private val email: String,
    private val uiMode: String
) : LoginListener {
    override fun onStart() {
        // Loading is set before the liveness check, so the trial button's spinner appears even
        // when the dialog cannot be shown.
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
        // Loading is cleared first, even on a finishing activity, so the trial screen is never
        // left in its progress state.
        TrialAccountActivity.setLoading(activity, false)
        if (activity.isFinishing) return
        activity.loginDialog?.dismiss()

        // Success needs the code "1" and both response objects; a "1" with either object null is
        // reported as a failed login.
        if (success == "1" && userObject != null && serverObject != null) {
            // The !! means a null stored server URL throws here rather than falling back to the
            // login name.
            val savedServerUrl = activity.spHelper.getServerUrl()!!
            // Fall back to the login name when no custom server is stored
            val serverUrl = if (savedServerUrl.isEmpty() || savedServerUrl.contains("media-host.example")) {
                userName.replace(" ", "")
            } else {
                savedServerUrl
            }
            val item = ItemUsersDB("", password, password, email, serverUrl, uiMode)
            // The row id returned by the insert becomes the current user id, tying the session to
            // this new record.
            val id = DbHelperBridge.addToUserDB(activity, item)
            activity.spHelper.setUserId(id)

            activity.spHelper.setLoginDetails(userObject, serverObject)
            // The stored mode is "one_ui" only when the chosen label equals the one_ui string
            // resource; any other label is saved as "stream".
            activity.spHelper.setUiMode(if (uiMode == activity.getString(R.string.one_ui)) "one_ui" else "stream")

            // Output format has three levels: 0 when the server sent no formats, 2 when the list
            // contains the rtmp resource text (case-sensitive), otherwise 1; a non-empty list
            // without that text gives 1.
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

            // Each of the three flags is fetched, written and applied on its own editor call
            // before the toast and navigation.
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
            // A local notification is scheduled only when the stored notification status is
            // exactly "1".
            if (activity.spHelper.getNotificationStatus() == "1") {
                LocalNotificationManager(activity).scheduleNotification()
            }
            ThemeHelper.openHome(activity)
            // Finishing removes the trial screen, so back navigation from home does not return to
            // it.
            activity.finish()
        } else {
            Toasty.show(activity, activity.getString(R.string.error_login))
        }
    }
}

/**
 * Completes a login for a user already saved in the local database and passed in from
 * UsersListActivity.
 */
class LoginResultListener(
    private val activity: UsersListActivity,
    private val db_item: ItemUsersDB,
) : LoginListener {
    override fun onLoginResult(
        success: String,
        itemUser: ItemLoginUser?,
        itemMsg: ItemLoginServer?,
        allowedOutputFormats: String,
    ) {
        if (activity.isFinishing) {
            return
        }

        // Any code other than "1" stops here with an error toast and nothing stored; the dialog is
        // dismissed here because the success path dismisses it only at the end.
        if (success != "1") {
            activity.loginDialog?.dismiss()
            Toasty.error(activity, activity.getString(R.string.informe_os_dados_de_acesso))
            return
        }

        val spHelper = activity.spHelper
        // Only the code is checked, so the response objects reach setLoginDetails exactly as
        // received, null included.
        spHelper.setLoginDetails(itemUser, itemMsg)
        val loginType =
            when (db_item.userType) {
                activity.getString(R.string.xui) -> "one_ui"
                activity.getString(R.string.one_ui) -> "one_ui"
                else -> "stream"
            }

        activity.spHelper.setLoginType(loginType)
        activity.spHelper.setUserId(db_item.id)

        // Same 0/1/2 levels as the trial listener, but level 2 is chosen by the api_dns resource
        // text.
        if (allowedOutputFormats.isNotEmpty()) {
            if (allowedOutputFormats.contains(activity.getString(R.string.api_dns))) {
                activity.spHelper.setOutputFormat(2)
            } else {
                activity.spHelper.setOutputFormat(1)
            }
        } else {
            activity.spHelper.setOutputFormat(0)
        }

        activity.spHelper.setAnyName(db_item.anyName)
        val firstOpenEditor = activity.spHelper.editor
        firstOpenEditor.putBoolean("first_open", false)
        firstOpenEditor.apply()
        val loggedEditor = activity.spHelper.editor
        loggedEditor.putBoolean("islogged", true)
        loggedEditor.apply()
        val autoLoginEditor = activity.spHelper.editor
        autoLoginEditor.putBoolean("autologin", true)
        autoLoginEditor.apply()

        Toast.makeText(activity, activity.getString(R.string.bem_vindo), Toast.LENGTH_SHORT)
            .show()
        if (activity.spHelper.getNotification() == "1") {
            LocalNotificationManager(activity).scheduleNotification()
        }

        // The dialog is dismissed only after all state is saved, right before switching screens;
        // the activity itself is not finished.
        activity.loginDialog?.dismiss()
        ThemeHelper.openMainScreen(activity)
    }

    override fun onStart() {
        // On a finishing or destroyed activity the dialog is not shown, so a late start callback
        // does nothing.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.loginDialog?.show()
        }
    }
}
