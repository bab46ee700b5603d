/*
 * Plays a short pulse on a card-count badge when the count is positive. It shows the badge, then
 * runs two child coroutines in the receiver scope: one bounces the scale up and back, and one
 * fades the alpha in and out. It hides the badge again after a fixed delay.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.cardCountPulse(
    cardCount: MutableState<Int>,
    showCardCount: MutableState<Boolean>,
    cardCountScale: Animatable<Float, AnimationVector1D>,
    cardCountAlpha: Animatable<Float, AnimationVector1D>,
) {
    // A count of zero or less leaves every state and animation untouched.
    if (cardCount.value > 0) {
        showCardCount.value = true
        launch {
            cardCountScale.animateTo(1f, spring(dampingRatio = 0.4f, stiffness = 600f))
            cardCountScale.animateTo(1.4f, tween(100))
            cardCountScale.animateTo(1f, spring(dampingRatio = 0.4f, stiffness = 400f))
        }
        launch {
            cardCountAlpha.snapTo(0f)
            cardCountAlpha.animateTo(1f, tween(150))
            delay(400)
            cardCountAlpha.animateTo(0f, tween(250))
        }
        // 850 ms outlasts the alpha path of 150 + 400 + 250 = 800 ms, so the badge is hidden only
        // after it has faded out.
        delay(850)
        showCardCount.value = false
    }
}
