/*
 * Re-sends the stored username and password to the login endpoint through RoomDbBridge. On a
 * successful reply that carries user and server data, it saves them and sets the logged-in flag.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.helper.RoomDbBridge
import solvotor.pro.utils.helper.SPHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoginChecker(
    private val prefs: SPHelper,
    private val context: Context,
    private val activity: AppCompatActivity,
) {
    suspend fun invoke() {
        try {
            val body = ApplicationUtil.buildCredentialsBody(prefs.username, prefs.password)
            val r = RoomDbBridge.c(context).loadLogin(prefs.serverURLSub, body)
            // A result that arrives after the activity has started finishing is dropped without
            // saving.
            if (activity.isFinishing) return
            // Success requires the string "1" plus non-null user and server; anything else leaves
            // the stored login unchanged.
            if (r.success == "1" && r.user != null && r.server != null) {
                withContext(Dispatchers.Main) {
                    prefs.saveLogin(r.user, r.server)
                    prefs.prefsEditor.putBoolean("islogged", true).apply()
                }
            }
        } catch (e: Exception) {
            // Failed login refresh is ignored
        }
    }
}
