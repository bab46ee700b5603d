/*
 * Packs two unrelated callbacks into one Function1, picked by kind through the private
 * constructor: kind 0 draws a bitmap in a ContentDrawScope, and kind 1 writes rectangles for one
 * paragraph's part of a text range into a shared float array. invoke casts data, ref, extra and
 * its argument back to the types the matching public constructor took. For kind 1 the IntRef and
 * FloatRef carry the write index and running offset between calls, so calls over successive
 * paragraphs continue one another.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextRangeKt

import java.io.Serializable

import kotlin.jvm.internal.Ref

class DrawOrHighlightAction private constructor(
    @JvmField val kind: Int,
    @JvmField val range: Long,
    @JvmField val data: Any?,
    @JvmField val ref: Serializable?,
    @JvmField val extra: Any?
) : Function1<Any?, Unit> {

    /**
     * For kind 1, data is the output array, ref the next index to write and extra the amount added
     * to the y values.
     */
    constructor(range: Long, data: FloatArray, ref: Ref.IntRef, extra: Ref.FloatRef)
        : this(1, range, data, ref, extra)

    constructor(rect: Rect, ref: Ref.ObjectRef<*>, range: Long, extra: BlendModeColorFilter)
        : this(0, range, rect, ref, extra)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val drawRect = data as Rect
                val photo = ref as Ref.ObjectRef<*>
                val colorFilter = extra as ColorFilter
                val drawScope = p1 as ContentDrawScope
                drawScope.g1()
                val tx = drawRect.a
                val ty = drawRect.b
                drawScope.O0().a.f(tx, ty)
                try {
                    val image = photo.element as ImageBitmap
                    drawScope.drawImageWithDefaults(image, range, 0L, 0.0f, colorFilter, 0, 890)
                } finally {
                    // The call is repeated with -tx and -ty inside finally, so it still runs if
                    // drawImageWithDefaults throws.
                    drawScope.O0().a.f(-tx, -ty)
                }
            }
            else -> {
                val reusable = data as FloatArray
                val output = ref as Ref.IntRef
                val offset = extra as Ref.FloatRef
                val paraInfo = p1 as ParagraphInfo
                val paragraph = paraInfo.a
                // Keeps only the overlap: the start is the larger of paraInfo.b and
                // TextRange.g(range), the end the smaller of paraInfo.c and TextRange.f(range);
                // for example 10 and 30 against 25 and 40 give 25 to 30.
                val localStart = if (paraInfo.b > TextRange.g(range)) paraInfo.b else TextRange.g(range)
                val localStartClamped = localStart
                val localEndCandidate = paraInfo.c
                val localEnd = if (localEndCandidate >= TextRange.f(range)) TextRange.f(range) else localEndCandidate
                val localEndClamped = localEnd
                val localRange = TextRangeKt.a(
                    paraInfo.d(localStartClamped),
                    paraInfo.d(localEndClamped)
                )
                val startOffset = TextRange.g(localRange)
                val endExclusive = TextRange.f(localRange)
                val segStart = output.element
                paragraph.d.a(startOffset, endExclusive, segStart, reusable)
                val segStart2 = output.element
                val segments = TextRange.e(localRange)
                // Each group is four floats, and the offset is added at positions 1 and 3; for
                // example start index 8 with two groups gives limit 16 and shifts indices 9, 11,
                // 13 and 15.
                val count = segments * 4
                val limit = count + segStart2
                val srcIndex = output.element
                var i = srcIndex
                // Shift the top and bottom of every rectangle by the accumulated height
                while (i < limit) {
                    val yIndex = i + 1
                    val originalY = reusable[yIndex]
                    val shift = offset.element
                    reusable[yIndex] = originalY + shift
                    reusable[i + 3] += shift
                    i += 4
                }
                // The next call writes after these groups and shifts by the current offset plus
                // paragraph.d().
                output.element = limit
                val heightStart = offset.element
                offset.element = paragraph.d() + heightStart
            }
        }
    }
}
