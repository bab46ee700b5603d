package solvotor.pro.activity

import android.content.Intent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.zeroVelocity

/**
 * Scroll-based vertical swipe gesture for the Compose pager.
 *
 * Translates nested-scroll deltas into [upOffset]/[downOffset] animated values
 * (driving the drag visual feedback) and decides on fling whether the swipe
 * should commit (dismiss deck / open the movie category list) based on
 * [openThreshold].
 *
 * @param upOffset Animatable for the upward-swipe drag distance.
 * @param downOffset Animatable for the downward-swipe drag distance.
 * @param scope Coroutine scope for snapping the offsets during scroll.
 * @param isDismissing Shared flag that freezes the deck during the exit animation.
 * @param openThreshold Drag distance past which a release commits the swipe.
 * @param settleTarget Final drag offset used for the dismiss spring animation.
 * @param detailsActivity Host activity, used to launch the movie category list.
 * @param pagerState Current pager selection, used to read the current page.
 */
class SwipeDeckScrollConnection(
    private val upOffset: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val downOffset: Animatable<Float, AnimationVector1D>,
    private val isDismissing: MutableState<Boolean>,
    private val openThreshold: Float,
    private val settleTarget: Float,
    private val detailsActivity: DetailsMovieActivity,
    private val pagerState: PagerState,
) : NestedScrollConnection {

    /**
     * Translates post-scroll deltas into [upOffset]/[downOffset] drag feedback,
     * with resistance that increases as the card moves further from the deck.
     *
     * Only one direction is ever active at a time:
     * - Negative Y (finger moves up): accumulates into [upOffset] while [downOffset] is idle.
     * - Positive Y (finger moves down): accumulates into [downOffset] while [upOffset] is idle.
     *
     * Resistance formula: `coefficient = (1 - offset / 600f).coerceIn(0.2f, 1f)`
     * — at 0 px drag the card moves at full finger speed (coefficient = 1); it
     * decelerates as it travels toward 600 px, but never goes below 20 % of
     * finger speed (coefficient clamps at 0.2), creating an elastic pull effect.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // While the dismiss animation runs, nothing is consumed, so every delta passes through and
        // both offsets stay where the animation puts them.
        if (isDismissing.value) return Offset.Zero

        // This only sees the delta the child left over. For example, with upOffset at 300 the
        // coefficient is 0.5, so available.y = -20 gives a new value of 310.
        return when {
            // Swiping up — drive the "up" offset
            available.y < 0 && downOffset.value == 0f -> {
                // Resistance grows with the current up offset
                val coefficient = (1f - upOffset.value / 600f).coerceIn(0.2f, 1f)
                // Invert: finger up (negative dy) → positive value for the animatable
                val newOffset = upOffset.value + (-available.y * coefficient)
                // snapTo suspends, so it is launched in scope. The delta is reported as consumed
                // whether or not the snap has landed yet.
                scope.launch { upOffset.snapTo(newOffset) }
                // Consuming the whole leftover Y keeps the parent from also scrolling. X is never
                // consumed.
                Offset(x = 0f, y = available.y)
            }
            // Swiping down — drive the "down" offset
            available.y > 0 && upOffset.value == 0f -> {
                // At 480 px the coefficient is 1 - 480/600 = 0.2. From there on, the card moves at
                // a fixed 20 % of finger travel.
                val coefficient = (1f - downOffset.value / 600f).coerceIn(0.2f, 1f)
                val newOffset = downOffset.value + (available.y * coefficient)
                scope.launch { downOffset.snapTo(newOffset) }
                Offset(x = 0f, y = available.y)
            }

            else -> Offset.Zero
        }
    }

    /**
     * Settles [upOffset] and then [downOffset] on release.
     *
     * - [upOffset] > [openThreshold]: sets [isDismissing] = true to block
     *   further scroll events and springs to [settleTarget].
     * - [downOffset] > [openThreshold]: opens [MovieActivity] for the current
     *   movie's category, if one is known, then springs back to 0.
     * - Otherwise any non-zero offset springs back to 0.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        // Once dismissing, the fling is ignored and the running dismiss spring keeps control of
        // upOffset.
        if (isDismissing.value) return Velocity.Zero

        // animateTo suspends until the spring ends, so downOffset is settled only after upOffset
        // has finished.
        if (upOffset.value > openThreshold) {
            // Pulled up past threshold — animate dismiss
            isDismissing.value = true
            // isDismissing is set before the animation and never reset in this class, so all later
            // scroll and fling events stay blocked.
            upOffset.animateTo(
                targetValue       = settleTarget,
                animationSpec     = spring(
                    stiffness = 200f
                ),
            )
        } else if (upOffset.value > 0f) {
            // Snap back to rest if drag was too small to trigger
            upOffset.animateTo(0f, spring(stiffness = 200f))
        }

        if (downOffset.value > openThreshold) {
            // Pulled down past threshold — open the category list of the current movie
            val movie = detailsActivity.movieList.getOrNull(pagerState.currentPage)
            // With no movie or no cached entry the category becomes "", so nothing is started, but
            // the offset still springs back below.
            val posterCategory = movie?.let {
                detailsActivity.posterCache[it.streamID]
            } ?: ""
            if (posterCategory.isNotEmpty()) {
                detailsActivity.startActivity(
                    Intent(detailsActivity, MovieActivity::class.java).apply {
                        // This key must match the extra that MovieActivity reads.
                        putExtra("category_name", posterCategory)
                    }
                )
            }
            // Return the pull-down offset to rest
            downOffset.animateTo(0f, spring(stiffness = 200f))
        } else if (downOffset.value > 0f) {
            // Snap back if pull-down was too small to trigger
            downOffset.animateTo(0f, spring(stiffness = 200f))
        }

        // Consume none of the fling velocity
        return Velocity.Zero
    }

    /**
     * This runs before the child, so a reversed drag first shrinks the offset. For example,
     * upOffset 15 with available.y 20 clamps to 0 and consumes all 20, so the extra 5 never
     * reaches the child.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (isDismissing.value) return Offset.Zero

        return when {
            // If the card is already being dragged upward and the finger now
            // reverses downward — reduce the up offset.
            upOffset.value > 0f && available.y > 0 -> {
                val remaining = (upOffset.value - available.y)
                    .coerceAtLeast(0f)
                scope.launch { upOffset.snapTo(remaining) }
                Offset(x = 0f, y = available.y)
            }
            // If already pulled down and the finger reverses upward — reduce the pull.
            downOffset.value > 0f && available.y < 0 -> {
                // available.y is negative here, so adding it reduces the pull.
                val remaining = (downOffset.value + available.y)
                    .coerceAtLeast(0f)
                scope.launch { downOffset.snapTo(remaining) }
                Offset(x = 0f, y = available.y)
            }
            else -> Offset.Zero
        }
    }

    /**
     * Velocity left after the child's fling is not consumed.
     */
    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity = zeroVelocity()
}
