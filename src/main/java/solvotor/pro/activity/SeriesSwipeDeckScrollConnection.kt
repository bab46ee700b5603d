/*
 * Drives two pull offsets from nested scroll. Leftover upward scroll grows swipeOffset, leftover
 * downward scroll grows dragOffset, and scroll in the opposite direction shrinks the open offset
 * before the child sees it. On fling, an offset past snapThreshold triggers its action and any
 * smaller offset springs back to 0. swipeOffset snaps to snapTarget and sets isAnimating, after
 * which the scroll and pre-fling callbacks ignore input.
 */
package solvotor.pro.activity

import android.content.Intent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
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

class SeriesSwipeDeckScrollConnection(
    private val swipeOffset: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val dragOffset: Animatable<Float, AnimationVector1D>,
    private val isAnimating: MutableState<Boolean>,
    private val snapThreshold: Float,
    private val snapTarget: Float,
    private val detailsActivity: DetailsSeriesActivity,
    private val pagerState: PagerState,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (isAnimating.value) return Offset.Zero
        // Shrinks an open offset first and consumes the whole delta. For example, an offset of 50
        // with available.y 80 gives -30, which is clamped to 0 while all 80 is still consumed.
        if (swipeOffset.value > 0f && available.y > 0f) {
            val y = swipeOffset.value - available.y
            scope.launch { swipeOffset.snapTo(if (y < 0f) 0f else y) }
            return Offset(0f, available.y)
        } else if (dragOffset.value > 0f && available.y < 0f) {
            val y = dragOffset.value + available.y
            scope.launch { dragOffset.snapTo(if (y < 0f) 0f else y) }
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (isAnimating.value) return Offset.Zero
        // Resistance grows as the offset approaches 600, never dropping below 20 %
        if (available.y < 0f && dragOffset.value == 0f) {
            // Example: a swipeOffset of 300 with available.y of -100 gives a factor of 0.5, adding
            // 50. From 480 upward the factor stays at 0.2.
            val y = -available.y * (1f - swipeOffset.value / 600f).coerceIn(0.2f, 1f)
            val target = swipeOffset.value + y
            scope.launch { swipeOffset.snapTo(target) }
            return Offset(0f, available.y)
        } else if (available.y > 0f && swipeOffset.value == 0f) {
            val y = available.y * (1f - dragOffset.value / 600f).coerceIn(0.2f, 1f)
            val target = dragOffset.value + y
            scope.launch { dragOffset.snapTo(target) }
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (isAnimating.value) return Velocity.Zero
        if (swipeOffset.value > snapThreshold) {
            isAnimating.value = true
            // isAnimating is not reset anywhere in this class, so the deck stays locked once it
            // snaps.
            swipeOffset.animateTo(snapTarget, spring(stiffness = Spring.StiffnessLow))
        } else if (swipeOffset.value > 0f) {
            swipeOffset.animateTo(0f, spring(stiffness = Spring.StiffnessLow))
        }
        if (dragOffset.value > snapThreshold) {
            val currentSeries = detailsActivity.seriesList.getOrNull(pagerState.currentPage)
            // The name is empty when the page index is out of range or the series has no label. In
            // that case no activity starts and the offset just springs back.
            val categoryName = currentSeries?.let { detailsActivity.seriesLabels[it.seriesID] } ?: ""
            if (categoryName.isNotEmpty()) {
                val intent = Intent(detailsActivity, SeriesActivity::class.java)
                intent.putExtra("category_name", categoryName)
                detailsActivity.startActivity(intent)
            }
            dragOffset.animateTo(0f, spring(stiffness = Spring.StiffnessLow))
        } else if (dragOffset.value > 0f) {
            dragOffset.animateTo(0f, spring(stiffness = Spring.StiffnessLow))
        }
        // No velocity is consumed, so the child still receives the full fling.
        return Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return zeroVelocity()
    }
}
