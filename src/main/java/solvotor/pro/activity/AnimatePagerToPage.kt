/*
 * Suspends until the given pager state has finished animating its scroll to the requested page.
 */
package solvotor.pro.activity

import androidx.compose.foundation.pager.PagerState

internal suspend fun animatePagerToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
