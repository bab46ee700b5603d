/*
 * Sets the offset Animatable directly to targetOffset, stopping any animation already running on
 * it.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun settleOffsetPreScroll1(offsetAnimatable: Animatable<Float, AnimationVector1D>, targetOffset: Float) {
    offsetAnimatable.snapTo(targetOffset)
}
