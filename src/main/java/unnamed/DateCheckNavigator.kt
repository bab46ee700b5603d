/*
 * A callable with no arguments that picks a section from the action code: 0 means live TV, 1 means
 * movies and any other value means series. It looks up that section's date key through the
 * SPHelper, then either starts that section's activity or calls the fallback it was given.
 */
package unnamed

import android.content.Context
import android.content.Intent
import solvotor.pro.activity.LiveTvActivity
import solvotor.pro.activity.MovieActivity
import solvotor.pro.activity.SeriesActivity
import solvotor.pro.utils.helper.SPHelper

class DateCheckNavigator(
    private val helper: SPHelper,
    private val fallback: () -> Unit,
    private val context: Context,
    private val action: Int
) : () -> Unit {
    // Opens the section when its date is stored, otherwise runs the fallback.
    override fun invoke() {
        var dateId: String?
        var cls: Class<*>?
        var pageType: String? = null
        when (action) {
            0 -> {
                dateId = "date_tv"
                cls = LiveTvActivity::class.java
                pageType = "online"
            }
            1 -> {
                dateId = "date_movies"
                cls = MovieActivity::class.java
                pageType = "online"
            }
            else -> {
                dateId = "date_series"
                cls = SeriesActivity::class.java
            }
        }
        val dateValue = helper.getCurrent(dateId)
        // An empty stored value means the section has no date yet, so no activity is started.
        if (dateValue.isEmpty()) {
            this@DateCheckNavigator.fallback()
        } else {
            val intent = Intent(context, cls)
            if (pageType != null) {
                intent.putExtra("pageType", pageType)
            }
            context.startActivity(intent)
        }
    }

}
