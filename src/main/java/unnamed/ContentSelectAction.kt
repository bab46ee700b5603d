/*
 * Runs one selection action for a content list item on one of three screens, chosen by type: 0 for
 * live channels, 1 for movies, and any other value for series. When isItemSelected is true, the
 * item's index, and for live TV the item itself, is written into the activity's state. Otherwise
 * the activity's helper is asked to show an interstitial for that index. The activity and item are
 * cast to the classes the type expects, so a mismatched pair throws ClassCastException.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import solvotor.pro.activity.LiveTvActivity
import solvotor.pro.activity.MovieActivity
import solvotor.pro.activity.SeriesActivity
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity

class ContentSelectAction(
    val isItemSelected: Boolean,
    val activity: AppCompatActivity,
    val item: Any?,
    val index: Int,
    val type: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                val liveTvActivity = activity as LiveTvActivity
                val channel = item as LiveChannelEntity
                if (isItemSelected) {
                    liveTvActivity.selectedChannel.value = channel
                    liveTvActivity.focusedIndex.value = index
                    // For live TV, a selection also raises showDialog along with storing the
                    // channel and index.
                    liveTvActivity.showDialog.value = true
                } else {
                    liveTvActivity.helper.showInterstitial(index)
                }
            }

            1 -> {
                val movieActivity = activity as MovieActivity
                val movie = item as MovieEntity
                if (isItemSelected) {
                    movieActivity.selectedItem = movie
                    movieActivity.lastSelectedIndex = index
                } else {
                    movieActivity.helper.showInterstitial(index)
                }
            }

            else -> {
                // Any type other than 0 or 1 lands here, so this cast runs for every unexpected
                // type value.
                val seriesActivity = activity as SeriesActivity
                val series = item as SeriesEntity
                if (isItemSelected) {
                    seriesActivity.selectedTabIndex.value = index
                    seriesActivity.isLoading.value = true
                } else {
                    seriesActivity.helper.showInterstitial(index)
                }
            }
        }
    }
}
