/*
 * Requests trial credentials for this device and, if the server grants them, hands off to
 * loginWithTrial to sign in with them. The caller's onResult flag is set true at the start, and
 * each failure branch here sets it back to false. On success it stays true until loginWithTrial
 * reports. Every dialog and toast call is guarded by isFinishing/isDestroyed, so UI work is
 * skipped once the activity is going away.
 */
package solvotor.pro.activity

import android.provider.Settings
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import solvotor.pro.R
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.dialog.LoginDialog
import solvotor.pro.essenciais.utils.NetworkUtils
import kotlinx.coroutines.launch

internal suspend fun SignInDeviceActivity.fetchTrialLoginData(
    onResult: (Boolean) -> Unit,
    activity: SignInDeviceActivity,
    repository: ApiRepository,
) {
    // Raised before any network work; each failure branch below lowers it again.
    onResult(true)
    if (!isFinishing && !isDestroyed) progressDialog.show()
    try {
        // The request is identified by the action name and the device's Android ID, and the three
        // empty arguments are passed as they are.
        val body = helper.buildMultipartBody(
            "get_trial",
            "",
            "",
            "",
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID),
        )
        val data = repository.loadTrial(body)
        if (!isFinishing && !isDestroyed) {
            progressDialog.dismiss()
            if (data.success == "1") {
                val info = SignInDeviceActivity.TrialData(
                    userType = data.userType,
                    userName = data.userName,
                    userPassword = data.userPassword,
                    dnsBase = data.dnsBase
                )
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_err_network),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    onResult(false)
                    return
                }

                // Created here so that the loginDialog?.show() call in loginWithTrial finds a
                // dialog to show.
                loginDialog = LoginDialog(activity, info.userName)
                lifecycleScope.launch {
                    loginWithTrial(activity, info, repository, onResult)
                }
                // Returns without calling onResult, so the flag stays true until loginWithTrial
                // clears it when the login finishes.
                return
            }
            onResult(false)
            Toast.makeText(activity, data.message, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        if (!isFinishing && !isDestroyed) {
            progressDialog.dismiss()
            onResult(false)
            Toast.makeText(activity, getString(R.string.str_err_server), Toast.LENGTH_SHORT).show()
        }
    }
}
