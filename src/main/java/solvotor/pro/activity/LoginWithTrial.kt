/*
 * Signs in with trial credentials against the trial's own server base and saves the session on
 * success. The reply counts as a login only when success is "1" and both user and server are
 * present. Any other reply, or any exception, shows the login error toast.
 */
package solvotor.pro.activity

import android.widget.Toast
import solvotor.pro.R
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.utils.ApplicationUtil

internal suspend fun SignInDeviceActivity.loginWithTrial(
    activity: SignInDeviceActivity,
    trialData: SignInDeviceActivity.TrialData,
    repository: ApiRepository,
    onResult: (Boolean) -> Unit,
) {
    if (!isFinishing && !isDestroyed) loginDialog?.show()
    try {
        val body = ApplicationUtil.buildCredentialsBody(trialData.userName, trialData.userPassword)
        val data = repository.loadLogin(trialData.dnsBase, body)
        if (!isFinishing && !isDestroyed) {
            loginDialog?.dismiss()
            // Clears the flag set by fetchTrialLoginData before the reply is checked, so it is
            // reset on both success and failure.
            onResult(false)
            if (data.success == "1" && data.user != null && data.server != null) {
                saveTrialLogin(trialData, data.user, data.server, data.allowedOutputFormats)
            } else {
                Toast.makeText(activity, getString(R.string.str_err_login), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    } catch (e: Exception) {
        if (!isFinishing && !isDestroyed) {
            loginDialog?.dismiss()
            onResult(false)
            Toast.makeText(activity, getString(R.string.str_err_login), Toast.LENGTH_SHORT).show()
        }
    }
}
