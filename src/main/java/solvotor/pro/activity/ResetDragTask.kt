/*
 * After a three-second wait, clears the visible flag and the drag state, then springs the offset
 * back to zero.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetDragState(
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    visibleFlag: MutableState<Boolean>,
    dragState: MutableState<Any?>,
) {
    // Cancelling the calling coroutine during this wait aborts the whole reset.
    delay(3000L)
    DetailsSeriesActivity.DEFAULT_INDEX
    visibleFlag.value = false
    dragState.value = null
    // Suspends until the spring settles at 0f; stiffness 200f gives a softer return than the
    // default spring.
    offsetAnimatable.animateTo(0f, spring(stiffness = 200f))
}
