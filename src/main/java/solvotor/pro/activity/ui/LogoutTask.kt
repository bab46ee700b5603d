/*
 * Logs the user out. When clearData is set, it first wipes that user's stored data: TV channels,
 * JSHelper data, per-user favourites, recents, seek positions and filters, the session and cached
 * lists. Then, on the main thread, it shows a toast. It starts WelcomeSelectionActivity or
 * SelectPlayerActivity, chosen by isWelcomeShown, as a fresh task and finishes the current
 * activity.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import solvotor.pro.R
import solvotor.pro.activity.SelectPlayerActivity
import solvotor.pro.activity.WelcomeSelectionActivity
import solvotor.pro.callback.Callback
import solvotor.pro.utils.helper.DBHelper
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.player.TvChannelManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun logoutTask(
    clearData: Boolean,
    context: Context,
    jsHelper: JSHelper,
    dbHelper: DBHelper,
    prefs: SPHelper,
    activity: AppCompatActivity
) {
    if (clearData) {
        TvChannelManager.clearAllChannels(context)
        jsHelper.clearData()
        // Each delete filters by user_id from dbHelper's own SPHelper. Only the current user's
        // rows in these eleven tables are removed.
        val prefsDb = dbHelper.spHelper
        // One failing delete skips the remaining tables, since all share this try block. The
        // session and cached lists are still cleared afterwards.
        try {
            dbHelper.getDatabase().delete("fav_live", "user_id=?", arrayOf(prefsDb.userId.toString()))
            dbHelper.getDatabase().delete("fav_movie", "user_id=?", arrayOf(prefsDb.userId.toString()))
            dbHelper.getDatabase().delete("fav_series", "user_id=?", arrayOf(prefsDb.userId.toString()))
            dbHelper.getDatabase().delete("recent_live", "user_id=?", arrayOf(prefsDb.userId.toString()))
            dbHelper.getDatabase().delete("recent_movie", "user_id=?", arrayOf(prefsDb.userId.toString()))
            dbHelper.getDatabase().delete("recent_series", "user_id=?", arrayOf(prefsDb.userId.toString()))
            dbHelper.getDatabase().delete("movie_seek", "user_id=?", arrayOf(prefsDb.userId.toString()))
            dbHelper.getDatabase().delete("epi_seek", "user_id=?", arrayOf(prefsDb.userId.toString()))
            dbHelper.getDatabase().delete("filter_live", "user_id=?", arrayOf(prefsDb.userId.toString()))
            dbHelper.getDatabase().delete("filter_movie", "user_id=?", arrayOf(prefsDb.userId.toString()))
            dbHelper.getDatabase().delete("filter_series", "user_id=?", arrayOf(prefsDb.userId.toString()))
        } catch (e: Exception) {
            // Table delete errors are ignored
        }
        prefs.clearSession()
        Callback.clearCachedLists()
    }
    // Switches to Main because the toast, the activity start and finish act on the UI.
    withContext(Dispatchers.Main) {
        val playerClass = if (prefs.isWelcomeShown) WelcomeSelectionActivity::class.java else SelectPlayerActivity::class.java
        val intent = Intent(context, playerClass)
        // CLEAR_TASK with NEW_TASK removes the existing back stack, so Back cannot return to the
        // logged-out screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("from", "")
        Toast.makeText(context, context.getString(R.string.logout_successfully), Toast.LENGTH_SHORT).show()
        context.startActivity(intent)
        activity.finish()
    }
}
