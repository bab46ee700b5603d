/*
 * Reacts to the pager's current page. It shows DialogUtil's child-count dialog and returns early
 * when three things hold: the movie's name or cached description is flagged as adult, an adult
 * password is set, and loading is not exactly true. Otherwise it stores the page index and loads
 * that movie's details.
 */
package solvotor.pro.activity

import androidx.compose.foundation.pager.PagerState
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.item.ItemMovies
import solvotor.pro.utils.ApplicationUtil
import unnamed.MovieDetailsCallbacks

/**
 * Handle pager page selection
 */
internal fun onMoviePageSelected(
    pagerState: PagerState,
    activity: DetailsMovieActivity,
) {
    val index = pagerState.currentPage
    val movie = activity.movieList[index] as ItemMovies
    val description = activity.posterCache[movie.streamID] as String?
    val isAdult = ApplicationUtil.isAdultContent(movie.name) ||
            (!description.isNullOrEmpty() && ApplicationUtil.isAdultContent(description))
    // A null loading state counts as not loading, because only a value of exactly true skips the
    // dialog.
    if (isAdult && activity.spHelper.adultPassword.isNotEmpty() && activity.loadingState.value != true) {
        DialogUtil.showChildCountDialog(
            activity,
            index,
            MovieDetailsCallbacks(activity)
        )
        DialogUtil.dialog?.setOnDismissListener(
            SwipeDismissListener(activity, index, pagerState, 0)
        )
        return
    }
    activity.currentPageState.value = index
    DetailsMovieActivity.loadVodDetails(activity, index)
}
