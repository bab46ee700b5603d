/*
 * Fades a value in and out. It snaps to 0, rises to 1 over 150 ms, holds for 400 ms, then falls
 * back to 0 over 250 ms.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PulseFade(
    private val animatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Snapping first restarts from 0 even if an earlier pulse left the value partway through.
        animatable.snapTo(0f)
        animatable.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 150)
        )
        // Each animateTo suspends until it ends, so this hold starts only once the value reaches
        // 1.
        delay(400L)
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 250)
        )
    }
}
