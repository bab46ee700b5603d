/*
 * When invoked, moves animatable to target immediately via snapTo, with no animation, and ignores
 * the scope argument.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

class MovieSwipeDeckPreScrollFirstLambda(
    private val animatable: Animatable<Float, *>,
    private val target: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animatable.snapTo(target)
    }
}
