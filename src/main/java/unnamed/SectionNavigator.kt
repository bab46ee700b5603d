/*
 * Switches to one of three sections. Kind 0 opens LiveTvActivity, kind 1 opens MovieActivity and
 * any other kind opens SeriesActivity. The given activity is then finished, if there is one.
 * Choosing the section already named by section does nothing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import solvotor.pro.activity.LiveTvActivity
import solvotor.pro.activity.MovieActivity
import solvotor.pro.activity.SeriesActivity

class SectionNavigator(
    val section: String,
    val context: Context,
    val activity: Activity?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (section == "live") return
                context.startActivity(Intent(context, LiveTvActivity::class.java))
                activity?.finish()
            }
            1 -> {
                if (section == "movies") return
                context.startActivity(Intent(context, MovieActivity::class.java))
                activity?.finish()
            }
            else -> {
                if (section == "series") return
                context.startActivity(Intent(context, SeriesActivity::class.java))
                activity?.finish()
            }
        }
    }
}
