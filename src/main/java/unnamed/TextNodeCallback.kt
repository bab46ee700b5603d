/*
 * Implements three text-node callbacks, chosen by mode. Mode 0 builds a TextLayoutResult from the
 * node's paragraph layout cache, using a style with a color override, and adds it to the supplied
 * list. Mode 1 creates or updates the node's substitution value, and its own paragraph cache, from
 * the given text. Other modes set a Boolean on an existing substitution value. Modes 1 and 2 end
 * with the same three node calls.
 */
package unnamed

import androidx.compose.foundation.text.modifiers.ParagraphLayoutCache
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

class TextNodeCallback(
    private val node: TextStringSimpleNode,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (mode) {
            0 -> {
                // The caller's list receives the result; a non-list argument throws
                // ClassCastException.
                val minimumSize = param as MutableList<Any>
                val paragraphLayoutCache = node.m1()
                // The color falls back to Color.j when E is null or its a() returns null.
                val textStyle = TextStyle.e(
                    node.y,
                    node.E?.a() ?: Color.j,
                    0L, null, null, null, 0L, null, 0, 0L, 16777214
                )

                val direction = paragraphLayoutCache.o
                // Layout needs o, i, j and n of the cache all non-null. If any is null, the result
                // is null, nothing is added and false is returned.
                val textLayoutResult = if (direction != null) {
                    val density = paragraphLayoutCache.i
                    if (density != null) {
                        val annotatedString = AnnotatedString(paragraphLayoutCache.a)
                        if (paragraphLayoutCache.j != null && paragraphLayoutCache.n != null) {
                            // Clears bits 2 through 32 of p and keeps the rest; e.g. 0x200000007
                            // becomes 0x200000003. The same value feeds both the layout input and
                            // the MultiParagraph.
                            val j = paragraphLayoutCache.p and 0x1fffffffcL.inv()
                            val p = TextLayoutInput(
                                text = annotatedString,
                                style = textStyle,
                                placeholders = emptyList(),
                                maxLines = paragraphLayoutCache.f,
                                softWrap = paragraphLayoutCache.e,
                                overflow = paragraphLayoutCache.d,
                                density = density,
                                layoutDirection = direction,
                                fontFamilyResolver = paragraphLayoutCache.c,
                                constraints = j
                            )
                            // The intrinsics use the same text, style, density and font resolver
                            // as the layout input, with no placeholders, so the measured paragraph
                            // matches that input.
                            val cache = MultiParagraphIntrinsics(
                                annotatedString,
                                textStyle,
                                emptyList(),
                                density,
                                paragraphLayoutCache.c
                            )
                            TextLayoutResult(
                                p,
                                MultiParagraph(
                                    cache,
                                    j,
                                    paragraphLayoutCache.f,
                                    paragraphLayoutCache.d
                                ),
                                paragraphLayoutCache.l
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }

                if (textLayoutResult != null) {
                    minimumSize.add(textLayoutResult)
                }
                // True exactly when a result was added to the list.
                return textLayoutResult != null
            }
            1 -> {
                // The y value read from the text is the value stored and compared below.
                val fontFamilyResolver = (param as AnnotatedString).y
                val substitutionValue = node.I
                if (substitutionValue != null) {
                    // If the value equals the stored one, the update is skipped, but the three
                    // node calls at the end still run.
                    if (fontFamilyResolver != substitutionValue.b) {
                        substitutionValue.b = fontFamilyResolver
                        val cache = substitutionValue.d
                        if (cache != null) {
                            val initialFontSize = node.y
                            val layoutDirection = node.z
                            val density = node.A
                            val fontFamilyResolver2 = node.B
                            val maxLines = node.C
                            val alignment = node.D
                            cache.a = fontFamilyResolver
                            cache.b = initialFontSize
                            cache.c = layoutDirection
                            cache.d = density
                            cache.e = fontFamilyResolver2
                            cache.f = maxLines
                            cache.g = alignment
                            // Shifts the old value left two bits and sets bit 1; e.g. 1 becomes 6
                            // and 3 becomes 14.
                            cache.s = 2L or (cache.s shl 2)
                            cache.c()
                        }
                    }
                } else {
                    // On the first call, builds a substitution value from node.s and the new
                    // value, with a paragraph cache created from the node's current fields.
                    val newValue = TextStringSimpleNode.TextSubstitutionValue(node.s, fontFamilyResolver)
                    newValue.d = ParagraphLayoutCache(
                        text = fontFamilyResolver,
                        style = node.y,
                        fontFamilyResolver = node.z,
                        overflow = node.A,
                        softWrap = node.B,
                        maxLines = node.C,
                        minLines = node.D
                    ).apply {
                        d(node.m1().i)
                    }
                    // Stored on the node so later calls take the update branch above.
                    node.I = newValue
                }
                DelegatableNodeKt.g(node).T()
                DelegatableNodeKt.g(node).S()
                DrawModifierNodeKt.a(node)
                return true
            }
            else -> {
                val isPlaceholderVisible = param as Boolean
                val substitutionValue = node.I
                // Without a substitution value, nothing changes and false is returned.
                if (substitutionValue == null) return false
                substitutionValue.c = isPlaceholderVisible
                DelegatableNodeKt.g(node).T()
                DelegatableNodeKt.g(node).S()
                DrawModifierNodeKt.a(node)
                // Returns true once c holds the new flag and the node calls have run.
                return true
            }
        }
    }
}
