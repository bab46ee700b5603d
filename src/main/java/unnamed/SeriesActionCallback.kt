/*
 * A callable that runs one action on a SeriesActivity, chosen by the action code given when it is
 * built. Codes 0 and 1 clear the pending state kept in the activity's observable values: the
 * loading flag, errorMessage, selectedTabIndex and pendingCategory. Code 0 first uses that state.
 * The other codes finish the activity, open the search or filter screens, or switch to the live TV
 * or movie section.
 */
package unnamed

import android.content.Intent
import solvotor.pro.R
import solvotor.pro.activity.LiveTvActivity
import solvotor.pro.activity.MovieActivity
import solvotor.pro.activity.SearchActivity
import solvotor.pro.activity.SearchIntelligentActivity
import solvotor.pro.activity.SeriesActivity
import solvotor.pro.dialog.DialogUtil

class SeriesActionCallback(
    private val activity: SeriesActivity,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.isLoading.value = false
                val entity = activity.errorMessage.value
                val selectedTabIndex = activity.selectedTabIndex.value

                // The interstitial is shown only when errorMessage is set and the tab index is not
                // the -1 reset value.
                if (entity != null && selectedTabIndex != -1) {
                    activity.helper.showInterstitial(selectedTabIndex)
                }
                val item = activity.pendingCategory.value
                if (item != null) {
                    SeriesActivity.openSeriesDetails(activity, item)
                }
                // Values are reset after use, so a later call with nothing new pending only clears
                // the loading flag.
                activity.errorMessage.value = null
                activity.selectedTabIndex.value = -1
                activity.pendingCategory.value = null
            }
            1 -> {
                activity.isLoading.value = false
                activity.errorMessage.value = null
                activity.selectedTabIndex.value = -1
                activity.pendingCategory.value = null
            }
            2 -> {
                activity.finish()
            }
            3 -> {
                activity.finish()
            }
            4 -> {
                val intent = Intent(activity, SearchActivity::class.java)
                // The extra's key and its value are both read from string resources.
                intent.putExtra(
                    activity.getString(R.string.key_search_type),
                    activity.getString(R.string.key_search_series)
                )
                activity.startActivity(intent)
            }
            5 -> {
                DialogUtil.showFilterDialog(activity, 3, SeriesActivityListener(activity))
            }
            6 -> {
                activity.startActivity(Intent(activity, SearchIntelligentActivity::class.java))
            }
            7 -> {
                activity.startActivity(Intent(activity, LiveTvActivity::class.java))
                // The activity finishes after starting the new section, so the series screen is
                // replaced rather than kept beneath it.
                activity.finish()
            }
            else -> {
                activity.startActivity(Intent(activity, MovieActivity::class.java))
                activity.finish()
            }
        }
    }

}
