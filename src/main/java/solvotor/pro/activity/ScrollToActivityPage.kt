package solvotor.pro.activity

import androidx.compose.foundation.pager.PagerState

/**
 * Scroll pager to the activity's current page
 */
internal suspend fun scrollToActivityPage(pagerState: PagerState, activity: DetailsMovieActivity) {
    // Jumps straight to the stored page with no scroll animation.
    pagerState.scrollToPage(activity.currentPageState.value.toInt())
}
