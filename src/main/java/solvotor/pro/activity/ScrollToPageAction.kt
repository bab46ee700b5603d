/*
 * Suspending action that moves the given PagerState straight to a fixed page, without animation.
 */
package solvotor.pro.activity

import androidx.compose.foundation.pager.PagerState

class ScrollToPageAction(private val pagerState: PagerState, private val page: Int) {
    suspend operator fun invoke() {
        pagerState.scrollToPage(page)
    }
}
