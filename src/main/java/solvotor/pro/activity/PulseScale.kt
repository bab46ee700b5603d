/*
 * Scales a value from 0 up to 1.3 on a spring, holds it for 400 ms, then shrinks it back to 0 over
 * 250 ms.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PulseScale(
    private val animatable: Animatable<Float, AnimationVector1D>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Resets any value left over from an earlier pulse before the spring starts.
        animatable.snapTo(0f)
        // A damping ratio below 1 lets the spring overshoot 1.3 before it settles. The hold after
        // it begins only once the spring comes to rest.
        animatable.animateTo(
            targetValue = 1.3f,
            animationSpec = spring(dampingRatio = 0.75f, stiffness = 400f)
        )
        delay(400L)
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 250, easing = EasingKt.a)
        )
    }
}
