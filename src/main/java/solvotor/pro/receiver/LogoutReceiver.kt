package solvotor.pro.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import solvotor.pro.R
import solvotor.pro.activity.SelectPlayerActivity
import solvotor.pro.activity.WelcomeSelectionActivity
import solvotor.pro.callback.Callback
import solvotor.pro.utils.helper.SPHelper

/**
 * Receives solvotor.pro.ACTION_LOGOUT (sent by SecOpsInterceptor on HTTP 401 after it cleared the
 * session) and finishes the logout: cached lists dropped, back stack cleared, login screen opened.
 */
class LogoutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_LOGOUT) return
        val prefs = SPHelper(context)
        prefs.clearSession()
        Callback.clearCachedLists()
        val target = if (prefs.isWelcomeShown) WelcomeSelectionActivity::class.java else SelectPlayerActivity::class.java
        val next = Intent(context, target)
        next.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        next.putExtra("from", "")
        Toast.makeText(context, context.getString(R.string.logout_successfully), Toast.LENGTH_SHORT).show()
        context.startActivity(next)
    }

    companion object {
        const val ACTION_LOGOUT = "solvotor.pro.ACTION_LOGOUT"
    }
}
