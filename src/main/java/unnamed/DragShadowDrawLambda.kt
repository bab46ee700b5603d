package unnamed

import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayerKt

class DragShadowDrawLambda(
    val arg: CacheDrawScopeDragShadowCallback,
    val kind: Int
) : Function1<Any, Any?> {
    override fun invoke(target: Any): Any? {
        when (kind) {
            0 -> {
                val drawScope = target as ContentDrawScope
                // Kind 0 fails with a bare NullPointerException if no layer is cached. Other kinds
                // throw IllegalArgumentException with a message instead.
                val shadowLayer = arg.a!!
                GraphicsLayerKt.a(drawScope, shadowLayer)
            }

            else -> {
                val drawScope = target as DrawScope
                val shadowLayer = arg.a
                    ?: throw IllegalArgumentException("No cached drag shadow. Check if the drag source node was rendered first")
                GraphicsLayerKt.a(drawScope, shadowLayer)
            }
        }
        return Unit
    }
}
