/*
 * Action that writes text into one of the activity's two page-title states.
 */
package solvotor.pro.activity

import androidx.compose.foundation.pager.PagerState

class SetPageTextAction(
    private val pagerState: PagerState,
    private val activity: GamesTodayActivity,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        // A result of 0 selects pageTitleFirst; any other value selects pageTitleSecond.
        when (pagerState.l()) {
            0 -> activity.pageTitleFirst.value = text
            else -> activity.pageTitleSecond.value = text
        }
    }
}
