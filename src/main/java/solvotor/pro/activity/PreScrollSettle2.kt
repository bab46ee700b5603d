/*
 * Moves the offset Animatable to targetOffset in one step, without animating toward it.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun settleOffsetPreScroll2(offsetAnimatable: Animatable<Float, AnimationVector1D>, targetOffset: Float) {
    offsetAnimatable.snapTo(targetOffset)
}
