/*
 * Signs in with a stored ItemUsers entry by posting its credentials to that entry's dnsBase. The
 * session is saved through saveUserLogin when the reply has success "1" with non-null user and
 * server. It works like loginWithTrial but takes no onResult callback, so on failure the only
 * feedback is the login error toast.
 */
package solvotor.pro.activity

import android.widget.Toast
import solvotor.pro.R
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.item.ItemUsers
import solvotor.pro.utils.ApplicationUtil

internal suspend fun SignInDeviceActivity.loginWithUsers(
    activity: SignInDeviceActivity,
    users: ItemUsers,
    repository: ApiRepository,
) {
    if (!isFinishing && !isDestroyed) loginDialog?.show()
    try {
        val body = ApplicationUtil.buildCredentialsBody(users.userName, users.userPassword)
        val data = repository.loadLogin(users.dnsBase, body)
        if (!isFinishing && !isDestroyed) {
            loginDialog?.dismiss()
            if (data.success == "1" && data.user != null && data.server != null) {
                saveUserLogin(users, data.user, data.server, data.allowedOutputFormats)
            } else {
                Toast.makeText(activity, getString(R.string.str_err_login), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    } catch (e: Exception) {
        if (!isFinishing && !isDestroyed) {
            loginDialog?.dismiss()
            Toast.makeText(activity, getString(R.string.str_err_login), Toast.LENGTH_SHORT).show()
        }
    }
}
