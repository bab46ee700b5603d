/*
 * Draws a drag-and-drop shadow that the callback object has cached in its private graphicsLayer
 * field, which is read through reflection. The file-level suppressions allow referring to Compose
 * internal types. Kind 0 draws onto a ContentDrawScope. Any other kind draws onto a plain
 * DrawScope and reports a missing layer with a descriptive error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

class DragShadowDrawLambda(
    val arg: CacheDrawScopeDragShadowCallback,
    val kind: Int
) : Function1<Any, Any?> {
    override fun invoke(target: Any): Any? {
        when (kind) {
            0 -> {
                val drawScope = target as ContentDrawScope
                // The field is read on every draw. A null value fails at the non-null cast, with a
                // generic error instead of the descriptive message used in the other branch.
                val shadowLayer = CacheDrawScopeDragShadowCallback::class.java.getDeclaredField("graphicsLayer").apply { isAccessible = true }.get(arg) as GraphicsLayer
                drawScope.drawLayer(shadowLayer)
            }

            else -> {
                val drawScope = target as DrawScope
                // The layer is null until the drag source node has been drawn, so invoking this
                // first raises IllegalArgumentException.
                val shadowLayer = CacheDrawScopeDragShadowCallback::class.java.getDeclaredField("graphicsLayer").apply { isAccessible = true }.get(arg) as GraphicsLayer?
                    ?: throw IllegalArgumentException("No cached drag shadow. Check if the drag source node was rendered first")
                drawScope.drawLayer(shadowLayer)
            }
        }
        return Unit
    }
}
