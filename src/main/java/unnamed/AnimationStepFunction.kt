/*
 * Acts as a one-argument callback whose behaviour is chosen by mode, and casts subject, argument
 * and the input to the types that mode expects. Mode 0 draws the content, then draws a tinted
 * bitmap shifted by delta and turned 45 degrees. Mode 1 scrolls a lazy layout by the part of an
 * animation not yet applied, clamped to delta. Any other mode steps an UpdatableAnimationState for
 * a frame time and reports the value change to onFrame. A type that does not match the mode fails
 * with ClassCastException.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong

class AnimationStepFunction(
    val delta: Float,
    val subject: Any?,
    val argument: Any?,
    val mode: Int
) : (Any?) -> Unit {

    /**
     * Builds the frame-stepping mode, carrying durationScale in delta as the divisor for elapsed
     * time.
     */
    constructor(state: UpdatableAnimationState, durationScale: Float, onFrame: Function1<Float, Any?>) :
            this(durationScale, state, onFrame, 2)

    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val bitmap = subject as ImageBitmap
                val filter = argument as BlendModeColorFilter
                val scope = input as ContentDrawScope
                // Content is drawn first so the bitmap is painted over it.
                scope.drawContent()
                scope.withTransform({
                    translate(delta, 0f)
                    rotate(45f, Offset.Zero)
                }) {
                    drawImage(bitmap, colorFilter = filter)
                }
            }
            1 -> {
                val previousValue = subject as Ref.FloatRef
                val scrollScope: ScrollScope = argument as LazyLayoutScrollScope
                val animationScope = input as AnimationScope<*, *>
                var target = 0f
                // Clamp the animated value so it never passes the requested distance
                if (delta > 0f) {
                    target = (animationScope.value as Number).toFloat()
                    if (target > delta) {
                        target = delta
                    }
                } else if (delta < 0f) {
                    target = (animationScope.value as Number).toFloat()
                    if (target < delta) {
                        target = delta
                    }
                }
                val step = target - previousValue.element
                // scrollBy returns the amount consumed, so a short scroll ends the animation, and
                // so does a target that was clamped. Example: delta 100, animation value 120 and
                // previous 90 give target 100 and step 10, and the animation is cancelled because
                // 100 differs from 120.
                if (step != scrollScope.scrollBy(step)
                        || target != (animationScope.value as Number).toFloat()) {
                    animationScope.cancelAnimation()
                }
                // The full step is recorded even when the scroll consumed less.
                previousValue.element += step
            }
            else -> {
                val state = subject as UpdatableAnimationState
                @Suppress("UNCHECKED_CAST")
                val onFrame = argument as Function1<Float, Any?>
                val frameTime = input as Long
                if (state.b == Long.MIN_VALUE) {
                    state.b = frameTime
                }
                val currentValue = state.value
                val current = AnimationVector1D(currentValue)
                val zero = UpdatableAnimationState.f
                // A zero scale uses getDurationNanos from a as the play time. Otherwise the time
                // since the value held in b is divided by delta: 16_000_000 ns with delta 2 gives
                // 8_000_000.
                val playTime = if (delta == 0f) state.a.getDurationNanos(AnimationVector1D(currentValue), zero, state.c)
                        else ((frameTime - state.b) / delta).roundToLong()
                val newValue = (state.a.g(playTime, current, zero, state.c) as AnimationVector1D).value
                state.c = state.a.e(playTime, current, zero, state.c) as AnimationVector1D
                state.b = frameTime
                // onFrame receives the old value minus the new one, so a value falling from 10 to
                // 7 reports 3.
                val change = state.value - newValue
                state.value = newValue
                onFrame.invoke(change)
            }
        }
    }
}
