/*
 * Snaps animatable straight to target when run as a suspend block, with no animation; the scope is
 * unused.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

class MovieSwipeDeckPostScrollFirstLambda(
    private val animatable: Animatable<Float, *>,
    private val target: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animatable.snapTo(target)
    }
}
