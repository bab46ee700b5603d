/*
 * Converts values to and from Compose animation vectors, with kind choosing the conversion. Kinds
 * 0 to 13 come in pairs: each even kind turns a Dp, DpOffset, Size, Offset, IntOffset, IntSize or
 * Rect into an AnimationVector, and the next odd kind turns it back. Kind 14 unwraps a 1D vector
 * to a boxed Float. Kinds 15 to 17 pick ime, navigation-bar or status-bar insets out of a
 * WindowInsetsHolder, and kind 18 returns its WindowMetricsCalculator argument unchanged. Any
 * other kind, including the 19 set by the drag-and-drop constructor, goes to the final branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.draganddrop.DragAndDropTargetNode
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.window.layout.WindowMetricsCalculator

class VectorConverters(val kind: Int) : (Any?) -> Any? {
    /**
     * The node argument is not stored, and only kind 19 is kept.
     */
    constructor(node: DragAndDropTargetNode) : this(19)

    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                // A Dp is wrapped by its raw float value, so 8.dp becomes a vector holding 8f.
                return AnimationVector1D((obj as Dp).value)
            }
            1 -> {
                return Dp((obj as AnimationVector1D).value)
            }
            2 -> {
                val dpOffset = obj as DpOffset
                return AnimationVector2D(dpOffset.x.value, dpOffset.y.value)
            }
            3 -> {
                val vector = obj as AnimationVector2D
                return DpOffset(Dp(vector.v1), Dp(vector.v2))
            }
            4 -> {
                val size = obj as Size
                return AnimationVector2D(size.width, size.height)
            }
            5 -> {
                val vector = obj as AnimationVector2D
                return Size(vector.v1, vector.v2)
            }
            6 -> {
                val offset = obj as Offset
                return AnimationVector2D(offset.x, offset.y)
            }
            7 -> {
                val vector = obj as AnimationVector2D
                return Offset(vector.v1, vector.v2)
            }
            8 -> {
                val offset = obj as IntOffset
                // Integer coordinates widen to Float so they can be animated, and kind 9 rounds
                // them back.
                return AnimationVector2D(offset.x.toFloat(), offset.y.toFloat())
            }
            9 -> {
                val vector = obj as AnimationVector2D
                // Math.round rounds halves upward, so 2.5f gives 3 and -2.5f gives -2.
                return IntOffset(Math.round(vector.v1), Math.round(vector.v2))
            }
            10 -> {
                val intSize = obj as IntSize
                return AnimationVector2D(intSize.width.toFloat(), intSize.height.toFloat())
            }
            11 -> {
                val vector = obj as AnimationVector2D
                // Each rounded side is clamped at 0, so an overshoot to -0.6f gives a width of 0
                // instead of a negative size.
                return IntSize(Math.round(vector.v1).coerceAtLeast(0), Math.round(vector.v2).coerceAtLeast(0))
            }
            12 -> {
                val rect = obj as Rect
                // The components map in order: v1 to left, v2 to top, v3 to right and v4 to
                // bottom. Kind 13 reads them back in the same order.
                return AnimationVector4D(rect.left, rect.top, rect.right, rect.bottom)
            }
            13 -> {
                val vector = obj as AnimationVector4D
                return Rect(vector.v1, vector.v2, vector.v3, vector.v4)
            }
            14 -> {
                return java.lang.Float.valueOf((obj as AnimationVector1D).value)
            }

            15 -> {
                return (obj as WindowInsetsHolder).ime
            }
            16 -> {
                return (obj as WindowInsetsHolder).navigationBars
            }
            17 -> {
                return (obj as WindowInsetsHolder).statusBars
            }
            18 -> {
                return obj as WindowMetricsCalculator
            }
            else -> {
                // Drag-and-drop events are not supported here and always fail.
                val event = obj as DragAndDropEvent
                throw NullPointerException()
            }
        }
    }
}
