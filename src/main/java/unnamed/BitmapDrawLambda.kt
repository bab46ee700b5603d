/*
 * One function object with two behaviours, chosen by which public constructor created it. Kind 0
 * draws the content first. Then, if the stored condition returns true, it draws a bitmap with a
 * blend colour filter, optionally mirrored horizontally. Kind 1 feeds a list into a lazy list
 * scope, using a label, the flag and a per-item callback for the item content. Every call returns
 * Unit.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import solvotor.pro.activity.ui.screens.SeriesDetailsItemsDefault3
import solvotor.pro.activity.ui.screens.SeriesDetailsItemsDefault4

/**
 * The primary constructor is private, so the kind always matches the runtime types that invoke
 * later casts source, payload and extra to.
 */
class BitmapDrawLambda private constructor(
    val kind: Int,
    val source: Any?,
    val flipped: Boolean,
    val payload: Any?,
    val extra: Any?
) : Function1<Any, Any?> {
    /**
     * Builds kind 1: the list feeds the lazy items and the callback is passed into each item's
     * content.
     */
    constructor(
        source: List<*>,
        payload: String,
        flipped: Boolean,
        extra: Function1<*, *>
    ) : this(
        1,
        source,
        flipped,
        payload,
        extra
    )

    /**
     * Builds kind 0: the Function0 must return a Boolean, because invoke casts its result to
     * decide whether the bitmap is drawn.
     */
    constructor(
        source: Function0<*>,
        flipped: Boolean,
        payload: ImageBitmap,
        extra: BlendModeColorFilter
    ) : this(
        0,
        source,
        flipped,
        payload,
        extra
    )

    override fun invoke(target: Any): Any? {
        when (kind) {
            0 -> {
                val scope = target as ContentDrawScope
                val bitmap = payload as ImageBitmap
                val colorFilter = extra as BlendModeColorFilter
                scope.g1()
                // The condition is evaluated on every draw, so the bitmap can appear or disappear
                // from one frame to the next.
                if ((source as Function0<*>).invoke() as Boolean) {
                    if (flipped) {
                        // Mirror the image horizontally around the pivot
                        val width = scope.U0()
                        val reference = scope.O0()
                        val startSize = reference.d()
                        // The size read into startSize before the transform is handed back in the
                        // finally block.
                        reference.a().m()
                        try {
                            val scale = reference.a
                            scale.e(-1f, 1f, width)
                            MessageFormatter.drawImageFilled(
                                scope,
                                bitmap,
                                0L,
                                0.0f,
                                colorFilter,
                                0,
                                46
                            )
                        } finally {
                            // Runs even if drawing throws, so the state captured before the mirror
                            // transform is always passed on.
                            ComposeUtils2.drawFrame(reference, startSize)
                        }
                    } else {
                        // Uses the same arguments as the mirrored branch, so only the transform
                        // differs between the two cases.
                        MessageFormatter.drawImageFilled(
                            scope,
                            bitmap,
                            0L,
                            0.0f,
                            colorFilter,
                            0,
                            46
                        )
                    }
                }
            }

            else -> {
                val items = source as List<*>
                val label = payload as String
                val onItem = extra as Function1<*, *>
                val scope = target as LazyListScope
                val size = items.size
                val contentType = SeriesDetailsItemsDefault3(items)
                // Item content captures the list, label, flip flag and callback, so all of them
                // travel into each composed item.
                val itemContent = SeriesDetailsItemsDefault4(items, label, flipped, onItem)
                scope.a(size, null, contentType, ComposableLambdaImpl(802480018, itemContent, true))
            }
        }
        // Both kinds return Unit; nothing is returned from the drawing or list setup.
        return Unit
    }
}
