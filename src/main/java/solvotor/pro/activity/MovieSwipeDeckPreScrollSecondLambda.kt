/*
 * Jumps animatable to target through snapTo when invoked as a suspend block; the CoroutineScope
 * argument goes unused.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

class MovieSwipeDeckPreScrollSecondLambda(
    private val animatable: Animatable<Float, *>,
    private val target: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animatable.snapTo(target)
    }
}
