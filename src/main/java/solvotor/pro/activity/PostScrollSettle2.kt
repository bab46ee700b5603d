/*
 * Jumps the offset Animatable to targetOffset at once, with no animated transition in between.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun settleOffsetPostScroll2(offsetAnimatable: Animatable<Float, AnimationVector1D>, targetOffset: Float) {
    offsetAnimatable.snapTo(targetOffset)
}
