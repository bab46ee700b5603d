package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import solvotor.pro.activity.MovieActivity
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemMovies
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.legacy.InterAdListener

/**
 * Adapts several callback interfaces to a single MovieActivity by forwarding each event to a
 * method on that activity. Child count, filter and top-rated events reload, reselect the current
 * category or open a movie. An activity result recreates the activity, and an inter-ad event goes
 * to the activity's handler when one is set.
 */
class MovieActivityListener(val activity: MovieActivity) : InterAdListener, ActivityResultCallback<Any?>,
    DialogUtil.ChildCountListener , DialogUtil.FilterDialogListener, DialogUtil.TopRatedMovieListener{
    override fun onChildCountSelected(i: Int) {
      activity. loadData()
    }

    override fun onActivityResult(obj: Any?) {
        val activityResult = obj as ActivityResult
        // The activity is recreated only for RESULT_OK (-1) that carries data, and nothing happens
        // otherwise.
        if (activityResult.resultCode == -1 && activityResult.data != null) {
            activity.recreate()
        }
    }

    override fun onFilterConfirmed() {
        // Re-selects the current position so the category's content is shown again after the
        // filter changes.
        activity.selectCategory(activity.selectedCategoryPosition)
    }

    override fun onInterAdEvent(i: Int) {
        val m = activity.interAdHandler
        // When interAdHandler is null, the event is dropped.
        m?.invoke(i)
    }

    override fun onTopRatedMovieSelected(movie: ItemMovies) {
        // An adult title asks for the password first, as a protected category does.
        if (ApplicationUtil.isAdultContent(movie.name) && activity.spHelper.adultPassword.isNotEmpty()) {
            // The selected category position goes to the dialog, and openMovie is passed as the
            // callback to run afterwards.
            DialogUtil.showPasswordDialog(activity, activity.selectedCategoryPosition) { activity.openMovie(movie) }
        } else activity.openMovie(movie)
    }


}
