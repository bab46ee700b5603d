package solvotor.pro.activity

import android.widget.Toast
import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.item.ItemLoginServer
import solvotor.pro.item.ItemLoginUser
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.utils.LocalNotificationManager
import solvotor.pro.utils.helper.ThemeHelper
import solvotor.pro.utils.legacy.LoginListener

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
        // A finishing activity gets no dialog, toast or saved state.
        if (activity.isFinishing) {
            return
        }

        // Only "1" counts as success. Anything else leaves the stored login details untouched.
        if (success != "1") {
            activity.loginDialog?.dismiss()
            Toasty.error(activity, activity.getString(R.string.informe_os_dados_de_acesso))
            return
        }

        val spHelper = activity.spHelper
        spHelper.setLoginDetails(itemUser, itemMsg)
        // xui and one_ui both map to "one_ui". Every other type, stream included, becomes
        // "stream".
        val loginType =
            when (db_item.userType) {
                activity.getString(R.string.xui) -> "one_ui"
                activity.getString(R.string.one_ui) -> "one_ui"
                else -> "stream"
            }

        activity.spHelper.setLoginType(loginType)
        activity.spHelper.setUserId(db_item.id)

        // The format is 2 when the allowed formats contain the api_dns string, 1 for any other
        // non-empty value, and 0 when none are reported.
        if (allowedOutputFormats.isNotEmpty()) {
            if (allowedOutputFormats.contains(activity.getString(R.string.api_dns))) {
                activity.spHelper.setLiveFormat(2)
            } else {
                activity.spHelper.setLiveFormat(1)
            }
        } else {
            activity.spHelper.setLiveFormat(0)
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

        // Dismissed before the main screen opens.
        activity.loginDialog?.dismiss()
        ThemeHelper.openMainScreen(activity)
    }

    override fun onStart() {
        // Showing a dialog on a finishing or destroyed activity fails, so it is shown only while
        // the activity is alive.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.loginDialog?.show()
        }
    }
}
