/*
 * Snaps the offset Animatable straight to targetOffset, stopping any running animation on it.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun settleOffsetPostScroll1(offsetAnimatable: Animatable<Float, AnimationVector1D>, targetOffset: Float) {
    offsetAnimatable.snapTo(targetOffset)
}
