/*
 * Plays one pulse when the count is positive: it shows the pulse, starts the scale and fade
 * animations as separate child coroutines in the given scope, waits, then hides it again. The
 * launches return at once, so the 850 ms delay runs alongside both animations.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PulseController(
    private val countState: MutableState<Int>,
    private val visibleState: MutableState<Boolean>,
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val fadeAnimatable: Animatable<Float, AnimationVector1D>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Shows the pulse while both animations run, then hides it again
        if (countState.value > 0) {
            visibleState.value = true

            coroutineScope.launch(block = PulseScale(scaleAnimatable))

            coroutineScope.launch(block = PulseFade(fadeAnimatable))

            // The 850 ms outlasts the fade's 150 + 400 + 250 = 800 ms. Visibility is cleared at
            // that moment whether or not the spring-driven scale has finished.
            delay(850L)
            visibleState.value = false
        }
    }
}
