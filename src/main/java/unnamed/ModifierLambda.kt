/*
 * Applies two floats fixed at construction to a Compose graphics layer or inspector record, with
 * variant choosing the target. Variants 0 and 1 set the same uniform scale and alpha. The other
 * variants name an offset or padding entry for inspection and store both floats as Dp properties.
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp

/** Graphics layer and inspector lambdas built from two float values. */
class ModifierLambda(
    @JvmField val first: Float,
    @JvmField val second: Float,
    @JvmField val variant: Int
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (variant) {
            0 -> {
                val graphicsLayerScope = obj as GraphicsLayerScope
                val scale = first
                // The first value drives both axes, so 1.2 with a second value of 0.5 draws
                // content at 120% size and half opacity.
                graphicsLayerScope.scaleX = scale
                graphicsLayerScope.scaleY = scale
                graphicsLayerScope.alpha = second
            }
            1 -> {
                val graphicsLayerScope = obj as GraphicsLayerScope
                val scale = first
                graphicsLayerScope.scaleX = scale
                graphicsLayerScope.scaleY = scale
                graphicsLayerScope.alpha = second
            }
            2 -> {
                val inspectorInfo = obj as InspectorInfo
                inspectorInfo.name = "offset"
                val properties = inspectorInfo.properties
                // putDpProperty takes the first value under key "x", and its return value then
                // receives "y" as Dp(second).
                SharedOutlines.putDpProperty(first, properties, "x", inspectorInfo).set("y", Dp(second))
            }
            else -> {
                val inspectorInfo = obj as InspectorInfo
                inspectorInfo.name = "padding"
                val properties = inspectorInfo.properties
                // Follows the same pattern as the offset branch, with "horizontal" for the first
                // value and "vertical" for the second.
                SharedOutlines.putDpProperty(first, properties, "horizontal", inspectorInfo).set("vertical", Dp(second))
            }
        }
    }
}
