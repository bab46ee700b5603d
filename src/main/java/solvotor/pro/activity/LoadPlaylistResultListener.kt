/*
 * Handles the outcome of a playlist load started by UserLoginAction, using the activity's shared
 * loginDialog. onStart shows the dialog while the activity is alive. onPlaylistLoaded either saves
 * the playlist, records the login and moves to PlaylistActivity, or dismisses the dialog and
 * reports the problem.
 */
package solvotor.pro.activity

import android.content.Intent
import android.widget.Toast
import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.legacy.LoadPlaylistListener
import java.util.ArrayList

class LoadPlaylistResultListener(
    private val activity: UsersListActivity,
    private val userName: String,
) : LoadPlaylistListener {
    override fun onPlaylistLoaded(
        success: String,
        msg: String,
        arrayListPlaylist: ArrayList<*>,
    ) {
        // If the activity is finishing, the result is dropped: no toast, no dialog change, no
        // navigation.
        if (activity.isFinishing) {
            return
        }
        // Only the exact string "1" counts as success. Any other value goes to the else branch,
        // which shows msg as an error.
        if (success == "1") {
            // A successful response with no entries is treated as a failure to detect a playlist,
            // so nothing is saved.
            if (arrayListPlaylist.isEmpty()) {
                activity.loginDialog?.dismiss()
                Toast.makeText(
                    activity,
                    activity.getString(R.string.playlist_n_o_detetada),
                    Toast.LENGTH_SHORT,
                ).show()
                return
            }

            val uChipDatabase =
                JSHelper(
                    activity,
                )
            // The playlist is saved before the login type and name are stored and the next screen
            // starts.
            uChipDatabase.savePlaylist(arrayListPlaylist)

            Toast.makeText(activity, activity.getString(R.string.bem_vindo), Toast.LENGTH_SHORT)
                .show()
            activity.spHelper.setLoginType("playlist")
            activity.spHelper.setAnyName(userName)
            activity.loginDialog?.dismiss()
            val startAct = Intent(activity, PlaylistActivity::class.java)
            // CLEAR_TOP removes any activities above an existing PlaylistActivity in the task.
            // finish() then also removes this list screen.
            startAct.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(startAct)
            activity.finish()
        } else {
            activity.loginDialog?.dismiss()
            Toasty.error(activity, msg)
        }
    }

    override fun onStart() {
        // isDestroyed is checked as well as isFinishing, so the dialog window is never shown for a
        // dead activity.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.loginDialog?.show()
        }
    }
}
