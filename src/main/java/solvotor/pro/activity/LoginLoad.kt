/*
 * Signs in with the credentials of the user found by activationCodeLoad, showing loginDialog
 * meanwhile, and saves the session through SignInCodeActivity.saveLoginSession on success.
 */
package solvotor.pro.activity

import android.widget.Toast
import solvotor.pro.R
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.item.ItemUsers
import solvotor.pro.utils.ApplicationUtil

suspend fun loginLoad(activity: SignInCodeActivity, dataUsers: ItemUsers, repository: ApiRepository, callback: (Boolean) -> Unit, originalActivationCode: String?) {
    if (!activity.isFinishing && !activity.isDestroyed) {
        // loginDialog is nullable, so nothing shows if activationCodeLoad did not set it.
        activity.loginDialog?.show()
    }
    try {
        val body = ApplicationUtil.buildCredentialsBody(dataUsers.userName, dataUsers.userPassword)
        val response = repository.loadLogin(dataUsers.dnsBase, body)
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.loginDialog?.dismiss()
            // While the activity is alive, callback(false) runs on both success and failure,
            // ending the busy state begun in activationCodeLoad.
            callback(false)
            // Success needs the "1" flag plus both user and server, and if either is missing the
            // code falls through to the error toast.
            if (response.success == "1" && !((response.user == null) || response.server == null)) {
                SignInCodeActivity.saveLoginSession(
                    activity,
                    dataUsers,
                    response.user,
                    response.server,
                    response.allowedOutputFormats,
                    originalActivationCode
                )
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_unable_sign_in), Toast.LENGTH_SHORT).show()
            }
        }
    } catch (e: Exception) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.loginDialog?.dismiss()
            callback(false)
            Toast.makeText(activity, activity.getString(R.string.err_unable_sign_in), Toast.LENGTH_SHORT).show()
        }
    }
}
