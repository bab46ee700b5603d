/*
 * Run as a suspend block, sets animatable to target at once through snapTo and ignores the passed
 * scope.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

class MovieSwipeDeckPostScrollSecondLambda(
    private val animatable: Animatable<Float, *>,
    private val target: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animatable.snapTo(target)
    }
}
