package solvotor.pro.activity

import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.LoginListener

/**
 * Finishes a trial sign-in started by LoadTrial: on success the trial account from the register
 * answer is stored as a user, the session is saved and the start screen opens.
 */
class TrialLoginListener(
    private val activity: TrialAccountActivity,
    private val dnsBase: String,
    private val userName: String,
    private val userPassword: String,
    private val userType: String
) : LoginListener {

    override fun onStart() {
        TrialAccountActivity.setLoading(activity, true)
        if (activity.isFinishing || activity.isDestroyed) return
        activity.loginDialog?.show()
    }

    override fun onLoginResult(success: String, userInfo: ItemLoginUser?, serverInfo: ItemLoginServer?, failedMsg: String) {
        TrialAccountActivity.setLoading(activity, false)
        if (activity.isFinishing) return
        activity.loginDialog?.dismiss()
        if (success != "1" || userInfo == null || serverInfo == null) {
            Toasty.error(activity, activity.getString(R.string.server_error))
            return
        }
        val loginType = if (userType == activity.getString(R.string.one_ui)) "one_ui" else "stream"
        val item = ItemUsersDB("", userName, userName, userPassword, dnsBase.replace(" ", ""), loginType)
        activity.spHelper.setUserId(activity.dbHelper.addToUserDB(item))
        activity.spHelper.saveLogin(userInfo, serverInfo)
        activity.spHelper.setLoginType(loginType)
        activity.spHelper.setAnyName(userName)
        activity.spHelper.prefsEditor.putBoolean("first_open", false).putBoolean("islogged", true)
            .putBoolean("autologin", true).apply()
        Toasty.show(activity, activity.getString(R.string.success_login))
        ThemeHelper.openHome(activity)
    }
}
