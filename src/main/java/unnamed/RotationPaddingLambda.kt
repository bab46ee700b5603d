/*
 * Applies one stored amount either to a graphics layer's rotationZ, for kinds 0 to 3, or, for any
 * other kind, to an inspector entry named "padding" that holds the amount as Dp.
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp

// Applies the held amount as a rotation or reports it as padding; kind selects which.
class RotationPaddingLambda(
    @JvmField val amount: Float,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        val f = amount
        when (kind) {
            0 -> {
                val graphicsLayerScope = obj as GraphicsLayerScope
                // Kinds 0 and 3 snap to a half turn: any positive amount gives 180 degrees, and
                // zero or below gives 0.
                graphicsLayerScope.rotationZ = if (f > 0.0f) 180.0f else 0.0f
            }
            1 -> {
                val graphicsLayerScope2 = obj as GraphicsLayerScope
                // Kinds 1 and 2 scale linearly, so 0.5 gives 90 degrees and -1 gives -180.
                graphicsLayerScope2.rotationZ = f * 180.0f
            }
            2 -> {
                val graphicsLayerScope3 = obj as GraphicsLayerScope
                graphicsLayerScope3.rotationZ = f * 180.0f
            }
            3 -> {
                val graphicsLayerScope4 = obj as GraphicsLayerScope
                graphicsLayerScope4.rotationZ = if (f > 0.0f) 180.0f else 0.0f
            }
            else -> {
                val inspectorInfo = obj as InspectorInfo
                inspectorInfo.name = "padding"
                inspectorInfo.value = Dp(f)
            }
        }
    }
}
