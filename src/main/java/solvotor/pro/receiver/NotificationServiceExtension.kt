/*
 * Handles OneSignal pushes whose additional data has the action "sync_app_data": it hides them
 * and, for a logged-in user, re-checks the account on an IO coroutine. It fetches the device's
 * users by Android ID, finds the stored username case-insensitively, and compares its password and
 * space-stripped server URL with stored values. If nothing changed, it logs in again on the stored
 * server; if something changed, it records the new details in the local user DB and logs in at the
 * new URL. Either path then reloads about, series, movies and channel data, while a missing user
 * or failed login clears the session and restarts at sign-in.
 */
package solvotor.pro.receiver

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.annotation.Keep
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import dagger.hilt.EntryPoints
import solvotor.pro.R
import solvotor.pro.activity.SignInDeviceActivity
import solvotor.pro.callback.Callback
import solvotor.pro.di.DatabaseEntryPoint
import solvotor.pro.item.ItemUsersDB
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.DbHelperBridge
import solvotor.pro.utils.helper.Helper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class NotificationServiceExtension : INotificationServiceExtension {

    /**
     * Caches, session and cached lists are cleared before the sign-in screen starts, so it opens
     * with no stored login.
     */
    private fun forceLogoutAndRedirect(context: Context, sp: SPHelper) {
        JSHelper(context).clearAllCache()
        sp.clearSession()
        Callback.clearCachedLists()

        val intent = Intent(context, SignInDeviceActivity::class.java).apply {
            // NEW_TASK lets the activity start from a non-Activity context; CLEAR_TASK drops the
            // existing back stack, so Back cannot return to logged-in screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("from", "")
        }
        context.startActivity(intent)
    }

    @SuppressLint("HardwareIds")
    override fun onNotificationReceived(event: INotificationReceivedEvent) {
        val notification = event.notification
        val additionalData = notification.additionalData
        // optString returns an empty string when the key is absent, so other notifications skip
        // this block and are shown as usual.
        if (additionalData != null && additionalData.optString("action") == "sync_app_data") {
            // Called before the login check, so a sync push is hidden even when nothing is synced.
            event.preventDefault()

            val context = event.context
            val sp = SPHelper(context)

            if (!sp.isLogged()) {
                return
            }

            try {
                val appContext = context.applicationContext
                // The repository comes from a Hilt entry point on the application context because
                // this class is not injected.
                val entryPoint = EntryPoints.get(appContext, DatabaseEntryPoint::class.java)
                val repository = entryPoint.apiRepository()
                val helper = Helper(context)

                val username = sp.getUsername()
                val password = sp.getPassword()
                val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

                // This scope is not tied to any lifecycle, so the sync keeps running after
                // onNotificationReceived returns.
                CoroutineScope(Dispatchers.IO).launch {
                    try {

                        val usersResponse = repository.loadUsers(
                            helper.buildMultipartBody("get_device_user", "", "", "", deviceId)
                        )

                        // A failed user lookup ends the sync but leaves the session in place; only
                        // a missing user or a failed login logs out.
                        if (usersResponse.success != "1") {
                            return@launch
                        }

                        val pendingUser = usersResponse.users.find {
                            it.userName.equals(username, ignoreCase = true)
                        }

                        if (pendingUser == null) {
                            forceLogoutAndRedirect(context, sp)
                            return@launch
                        }

                        val serverPassword = pendingUser.userPassword
                        val serverUrl = pendingUser.dnsBase.replace(" ", "")

                        val passwordChanged = serverPassword != password
                        val serverChanged = !serverUrl.contentEquals(sp.getServerURLSub())

                        if (!serverChanged && !passwordChanged) {

                            val loginResponse = repository.loadLogin(
                                sp.getServerURLSub(),
                                ApplicationUtil.buildLoginBody(username, password)
                            )

                            // Any one of these failing counts as a rejected login and forces
                            // logout.
                            if (loginResponse.success != "1" || loginResponse.user == null || loginResponse.server == null) {
                                forceLogoutAndRedirect(context, sp)
                                return@launch
                            }

                            sp.saveLogin(loginResponse.user, loginResponse.server)

                            repository.loadAbout()
                            repository.loadSeries()
                            repository.loadMovies()
                            repository.loadChannel()
                            return@launch
                        }

                        // Account details changed on the server: store them locally and log in again
                        val userId = sp.getUserId()
                        // With no stored user ID the DB entry is skipped, but the login with the
                        // new details still runs.
                        if (!userId.isNullOrEmpty()) {
                            DbHelperBridge.addToUserDB(
                                context,
                                ItemUsersDB(
                                    userId, pendingUser.userName, pendingUser.userName,
                                    serverPassword, serverUrl,
                                    if (pendingUser.userType == context.getString(R.string.restrict))
                                        context.getString(R.string.restrict)
                                    else
                                        context.getString(R.string.http_api)
                                )
                            )
                        }

                        val loginResponse = repository.loadLogin(
                            serverUrl,
                            ApplicationUtil.buildLoginBody(pendingUser.userName, serverPassword)
                        )

                        if (loginResponse.success != "1" || loginResponse.user == null || loginResponse.server == null) {
                            forceLogoutAndRedirect(context, sp)
                            return@launch
                        }

                        sp.saveLogin(loginResponse.user, loginResponse.server)
                        // Unlike the unchanged-details path, this one also writes the islogged
                        // flag itself after saving the login.
                        sp.prefsEditor.putBoolean("islogged", true).apply()

                        repository.loadAbout()
                        repository.loadSeries()
                        repository.loadMovies()
                        repository.loadChannel()
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
