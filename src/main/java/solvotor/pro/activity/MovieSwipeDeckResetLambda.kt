/*
 * Waits three seconds, then sets visible to false and selected to null, and springs animatable
 * back to 0 with stiffness 200; the scope argument is unused.
 */
package solvotor.pro.activity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import solvotor.pro.item.ItemMovies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MovieSwipeDeckResetLambda(
    private val animatable: Animatable<Float, *>,
    private val visible: MutableState<Boolean>,
    private val selected: MutableState<ItemMovies?>,
) : suspend (CoroutineScope) -> Unit {

    // After three seconds the selection is cleared and the deck springs back to 0
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the coroutine during this delay leaves visible, selected and animatable
        // unchanged.
        delay(3000L)

        visible.value = false
        selected.value = null

        // Suspends until the spring settles at 0 or the animation is cancelled.
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = spring(
                stiffness = 200f,
            ),
        )
    }
}
