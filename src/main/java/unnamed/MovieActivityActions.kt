/*
 * Holds the zero-argument actions of MovieActivity, chosen by kind. Kinds 0 and 1 resolve a
 * pending confirmation: the first applies the pending removal and opening, the second discards
 * them. Both reset the shared pending state in the activity. The other kinds close the screen,
 * open search, show a dialog, or switch to another activity.
 */
package unnamed

import android.content.Intent

import solvotor.pro.activity.LiveTvActivity
import solvotor.pro.activity.MovieActivity
import solvotor.pro.activity.SearchActivity
import solvotor.pro.activity.SearchIntelligentActivity
import solvotor.pro.activity.SeriesActivity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemMovies

class MovieActivityActions(
    val activity: MovieActivity,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Hide the dialog, handle the pending entry, then clear the pending state
                activity.showConfirmDialog.value = false
                // Removal needs both a pending entity and a real position, with -1 meaning none
                // was chosen.
                val movie = activity.pendingMovieEntity.value as MovieEntity?
                val position = (activity.pendingPosition.value as Number).toInt()
                if (movie != null && position != -1) {
                    activity.helper.removeAt(position)
                }
                // The pending item is opened independently of whether a removal happened.
                val item = activity.pendingItem.value as ItemMovies?
                if (item != null) {
                    MovieActivity.openMovie(activity, item)
                }
                // Clearing afterwards resets the state to the same -1 and null values the checks
                // above treat as empty, so a later confirmation cannot reuse stale data.
                activity.pendingMovieEntity.value = null
                activity.pendingPosition.value = -1
                activity.pendingItem.value = null
            }

            1 -> {
                // Cancel only hides the dialog and clears the pending state, without removing or
                // opening anything.
                activity.showConfirmDialog.value = false
                activity.pendingMovieEntity.value = null
                activity.pendingPosition.value = -1
                activity.pendingItem.value = null
            }

            // Kinds 2 and 3 behave the same and just close the activity.
            2 -> activity.finish()
            3 -> activity.finish()
            4 -> {
                val intent = Intent(activity, SearchActivity::class.java)
                // The extra's key and value are both string resources, and the value chosen
                // depends on whether the content source is "playlist".
                if (activity.contentSource == "playlist") {
                    intent.putExtra(activity.getString(2131952408), activity.getString(2131952251))
                } else {
                    intent.putExtra(activity.getString(2131952408), activity.getString(2131952248))
                }
                activity.startActivity(intent)
            }

            5 -> DialogUtil.showDialog(activity, 2, MovieDialogListener(activity))
            6 -> activity.startActivity(Intent(activity, SearchIntelligentActivity::class.java))
            7 -> {
                // Finishing right after starting the next screen removes this activity from the
                // back stack.
                activity.startActivity(Intent(activity, LiveTvActivity::class.java))
                activity.finish()
            }

            else -> {
                // Any kind above 7, or a negative one, opens the series screen and closes this
                // one.
                activity.startActivity(Intent(activity, SeriesActivity::class.java))
                activity.finish()
            }
        }
        return Unit
    }
}
