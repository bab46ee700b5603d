/*
 * Requests a trial account by posting the given multipart body to a registration endpoint, with
 * the device's ANDROID_ID in the query. It reads the returned "root" array into private fields,
 * and onResult uses those credentials to start LoadLogin. getTaskName fills the fields, and
 * onResult reads them afterwards. onDone shows the progress dialog and onResult dismisses it.
 */
package solvotor.pro.utils.legacy

import android.provider.Settings

import solvotor.pro.R
import solvotor.pro.activity.TrialAccountActivity
import solvotor.pro.activity.TrialLoginListener
import solvotor.pro.dialog.LoginDialog
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.AsyncTaskExecutor

import okhttp3.MultipartBody

import org.json.JSONObject

/**
 * Análise de dados Dos usuários de Contas Trial
 */
class LoadTrial constructor(
    private val listener: Listener,
    private val requestBody: MultipartBody,
    private val activity: TrialAccountActivity
) : AsyncTaskExecutor<String, String, String>() {

    /**
     * These fields start with these defaults and keep them if the response lacks the matching
     * item.
     */
    private var apiStatus = "0"
    private var apiMessage = ""
    private var androidId = "N/A"
    private var userType = ""
    private var userName = ""
    private var userPassword = ""
    private var dnsBase = ""

    override fun getTaskName(): String {
        try {
            androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)

            val url = "https://register.example/api/register_app.php?dv=$androidId"
            val resp = ApplicationUtil.postWithAuth(url, requestBody)

            val jsonObj = JSONObject(resp)
            val jsonArray = jsonObj.getJSONArray("root")

            // An item with user_type supplies the credentials and dns_base; any other item
            // supplies success and msg. A later item of the same kind overwrites an earlier one. A
            // missing key throws in getString, so the task returns "0".
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getJSONObject(i)
                if (item.has("user_type")) {
                    userType = item.getString("user_type")
                    userName = item.getString("user_name")
                    userPassword = item.getString("user_password")
                    dnsBase = item.getString("dns_base")
                } else {
                    apiStatus = item.getString("success")
                    apiMessage = item.getString("msg")
                }
            }
            // "1" means only that the response parsed. With no credentials item, the user fields
            // stay empty and onResult still starts a login with them.
            return "1"
        } catch (e: Exception) {
        }
        return "0"
    }

    override fun onResult(result: Any?) {
        val resultCode = result as String
        val apiStatus = this.apiStatus
        val apiMessage = this.apiMessage
        val userType = this.userType
        val userName = this.userName
        val userPassword = this.userPassword
        val dnsBase = this.dnsBase

        val activity = this.activity

        // Loading is cleared first. The dialog is dismissed and the result handled only while the
        // activity is not finishing.
        TrialAccountActivity.setLoading(activity, false)
        if (activity.isFinishing) return  // Pode ter sido fechada durante processamento
        activity.progressDialog.dismiss()

        if (resultCode == "1") {
            // The network check runs after the registration request already succeeded and only
            // gates the login step.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                Toasty.show(activity, activity.getString(R.string.network_error))
                return
            }

            activity.loginDialog = LoginDialog(activity, userName)

            val loginBody = ApplicationUtil.buildCredentialsBody(userName, userPassword)

            // dnsBase is given both to the login task and to the listener, along with the
            // credentials and user type.
            LoadLogin(TrialLoginListener(activity, dnsBase, userName, userPassword, userType), dnsBase, loginBody).start()
        } else {
            Toasty.showError(activity, activity.getString(R.string.server_error))
        }
    }

    override fun onDone() {
        val activity = this.activity
        TrialAccountActivity.setLoading(activity, true)

        // Só exibe o diálogo se a Activity ainda estiver ativa
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.progressDialog.show()
        }
    }

    interface Listener

    class Teste {
    }

    class DeviceUtil {
    }
}
