/*
 * Handles two callbacks for a DetailsSeriesActivity: a chosen child count sets its busy and page
 * states and selects that series, and an OK activity result moves playback to the season after the
 * one currently selected.
 */
package unnamed

import android.app.Activity
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import solvotor.pro.R
import solvotor.pro.activity.DetailsSeriesActivity
import solvotor.pro.dialog.DialogUtil

class SeasonResultHandler(@JvmField val activity: DetailsSeriesActivity) :
    ActivityResultCallback<ActivityResult>, DialogUtil.ChildCountListener {

    override fun onChildCountSelected(selectedChildCount: Int) {
        activity.busyState.value = true
        activity.pageIndexState.value = selectedChildCount
        DetailsSeriesActivity.selectSeries(activity, selectedChildCount)
    }

    override fun onActivityResult(result: ActivityResult) {
        val c = DetailsSeriesActivity.DEFAULT_INDEX
        if (result.resultCode != Activity.RESULT_OK) return
        val a = activity

        val seasons = a.seasons
        // indexOfFirst gives -1 when no season matches, and the last index has no successor, so
        // both cases toast instead of advancing; for example with seasons 1, 2, 3 a selected 2
        // advances to 3 while a selected 3 toasts.
        val currentIndex = seasons.indexOfFirst { it.getSeasonNumber() == a.selectedSeason }
        if (currentIndex == -1 || currentIndex >= seasons.size - 1) {
            Toast.makeText(a, R.string.no_more_seasons, Toast.LENGTH_SHORT).show()
            return
        }

        a.selectedSeason = seasons[currentIndex + 1].getSeasonNumber()
        a.filterEpisodesBySeason()
        // Filtering runs first so that index 0 refers to the new season's episodes.
        a.playEpisode(0)
    }
}
