/*
 * Copies the current values of two animatables into a graphics layer each time the layer block
 * runs; both modes apply the same values.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope

// Applies the animated scale and alpha to a graphics layer; mode picks the details screen that owns it.
class GraphicsLayerUpdater(
    val scaleAnimatable: Animatable<*, *>,
    val alphaAnimatable: Animatable<*, *>,
    val mode: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (mode) {
            0 -> {
                // One value feeds both axes so the scaling stays uniform. Each animatable must
                // hold a Number or the cast throws.
                scope.scaleX = (scaleAnimatable.value as Number).toFloat()
                scope.scaleY = (scaleAnimatable.value as Number).toFloat()
                scope.alpha = (alphaAnimatable.value as Number).toFloat()
            }
            else -> {
                scope.scaleX = (scaleAnimatable.value as Number).toFloat()
                scope.scaleY = (scaleAnimatable.value as Number).toFloat()
                scope.alpha = (alphaAnimatable.value as Number).toFloat()
            }
        }
    }
}
