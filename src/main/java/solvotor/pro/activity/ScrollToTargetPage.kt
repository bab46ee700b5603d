/*
 * Moves the pager to targetPage immediately, without an animated scroll.
 */
package solvotor.pro.activity

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToTargetPage(pagerState: PagerState, targetPage: Int) {
    pagerState.scrollToPage(targetPage)
}
