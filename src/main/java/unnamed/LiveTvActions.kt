/*
 * Carries out the live TV screen's button and dialog actions, with variant choosing which one
 * runs. The dialog actions share the activity's showDialog, selectedChannel and focusedIndex state
 * and reset them to false, null and -1 when the dialog closes. Other variants leave the screen,
 * open search in a mode taken from string resources, show a dialog through DialogUtil, or switch
 * to the movie or series screens.
 */
package unnamed

import android.content.Intent
import solvotor.pro.activity.LiveTvActivity
import solvotor.pro.activity.MovieActivity
import solvotor.pro.activity.SearchActivity
import solvotor.pro.activity.SearchIntelligentActivity
import solvotor.pro.activity.SeriesActivity
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.dialog.DialogUtil

/** Actions of the live TV screen, selected by [variant]. */
class LiveTvActions(
    @JvmField val activity: LiveTvActivity,
    @JvmField val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                activity.showDialog.value = false
                val selectedChannel = activity.selectedChannel
                val value: LiveChannelEntity? = selectedChannel.value
                val focusedIndex = activity.focusedIndex
                val intValue = (focusedIndex.value as Number).toInt()
                // An interstitial is shown only when a channel is selected and the focused index
                // is not -1; for example, index 3 with a selected channel passes 3 to
                // helper.showInterstitial.
                if (value != null && intValue != -1) {
                    activity.helper.showInterstitial(intValue)
                }
                // The selection is cleared only after the interstitial call, so the next dialog
                // opens with nothing selected.
                selectedChannel.value = null
                focusedIndex.value = -1
            }
            1 -> {
                // Performs the same reset as variant 0, without the interstitial.
                activity.showDialog.value = false
                activity.selectedChannel.value = null
                activity.focusedIndex.value = -1
            }
            2 -> activity.finish()
            3 -> activity.finish()
            4 -> {
                val intent = Intent(activity, SearchActivity::class.java)
                // The extra's key and value both come from string resources, and a pageType of
                // "playlist" selects a different value than any other page type.
                if (activity.pageType == "playlist") {
                    intent.putExtra(activity.getString(2131952408), activity.getString(2131952111))
                } else {
                    intent.putExtra(activity.getString(2131952408), activity.getString(2131952103))
                }
                activity.startActivity(intent)
            }
            5 -> DialogUtil.showDialog(activity, 1, LiveTvCallback(activity))
            6 -> activity.startActivity(Intent(activity, SearchIntelligentActivity::class.java))
            7 -> {
                // Finishing after starting the next screen removes live TV from the back stack.
                activity.startActivity(Intent(activity, MovieActivity::class.java))
                activity.finish()
            }
            else -> {
                activity.startActivity(Intent(activity, SeriesActivity::class.java))
                activity.finish()
            }
        }
    }
}
