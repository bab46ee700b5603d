/*
 * Suspending effect that passes the pager state and the activity's current page index to
 * PagerState.v.
 */
package solvotor.pro.activity

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class SeasonPagerEffect(
    private val pagerState: PagerState,
    private val activity: DetailsSeriesActivity
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The index is read when the effect runs, not when it was built.
        PagerState.v(pagerState, activity.pageIndexState.value)
    }
}
