/*
 * Looks up the user tied to an activation code and, when one is found, starts the credential login
 * in loginLoad. A progress dialog shows during the lookup. Results reach the caller through
 * callback: true at the start, false when the flow stops. Every UI step is skipped once the
 * activity is finishing or destroyed.
 */
package solvotor.pro.activity

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import solvotor.pro.R
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.dialog.LoginDialog
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.essenciais.utils.NetworkUtils
import kotlinx.coroutines.launch

suspend fun activationCodeLoad(callback: (Boolean) -> Unit, activity: SignInCodeActivity, activationCode: String?, repository: ApiRepository) {
    // Signals the start before any network work, so the caller can mark itself busy.
    callback(true)
    if (!activity.isFinishing && !activity.isDestroyed) {
        activity.progressDialog.show()
    }
    try {
        // The activation code goes in the last field, and a null code is sent as empty text.
        val formData = activity.helper.buildMultipartBody("get_activation_code", "", "", "", activationCode.orEmpty())
        val response = repository.loadUsers(formData)
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.progressDialog.dismiss()
            if (response.success == "1") {
                if (response.users.isEmpty()) {
                    callback(false)
                    Toasty.show(activity, activity.getString(R.string.something_went_wrong))
                } else {
                    // Only the first returned user is used.
                    val dataUsers = response.users[0]
                    val finalActivationCode = activationCode
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.err_internet_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                        callback(false)
                        // Returns without creating the login dialog or starting login.
                        return
                    }
                    activity.loginDialog = LoginDialog(activity, dataUsers.userName)
                    // Login runs in a new coroutine on the activity's lifecycle scope, so this
                    // function returns before login ends, and loginLoad reports the closing false.
                    activity.lifecycleScope.launch {
                        loginLoad(activity, dataUsers, repository, callback, finalActivationCode)
                    }
                }
            } else {
                callback(false)
                Toasty.show(activity, activity.getString(R.string.err_user_not_found))
            }
        }
    } catch (e: Exception) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.progressDialog.dismiss()
            callback(false)
            Toasty.show(activity, activity.getString(R.string.err_user_not_found))
        }
    }
}
