package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/** Springs the value from 0 up to 1.3, holds briefly, then tweens it back to 0. */
suspend fun scaleBounceAnimation(animatable: Animatable<Float, *>) {
    // Snapping first restarts from 0 even if an earlier bounce is still running.
    animatable.snapTo(0.0f)
    animatable.animateTo(1.3f, spring(dampingRatio = 0.75f, stiffness = 400f))
    delay(400)
    animatable.animateTo(0.0f, animationSpec = tween(250))
}
