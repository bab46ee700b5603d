/*
 * Implements three callbacks on a TextAnnotatedStringNode, chosen by mode. Mode 0 adds to the
 * given list a TextLayoutResult rebuilt from the node's current layout, with the node's style and
 * color. Mode 1 installs substituted text in N. Any other mode sets a flag on N. Modes 1 and 2
 * finish with the same three node update calls. Mode 0 returns whether a result was added, and
 * mode 2 returns false when N is null.
 */
package unnamed

import androidx.compose.foundation.text.modifiers.MultiParagraphLayoutCache
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

class TextLayoutUpdater(
    val node: TextAnnotatedStringNode,
    val mode: Int,
): (Any?) -> Any?{
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val list = value as MutableList<Any?>
                val y = node
                val n = y.n1().n
                var z = false
                // With no current layout, nothing is added and false is returned.
                if (n != null) {
                    val a = n.a
                    val producer = y.I
                    val layoutInput = TextLayoutInput(
                        a.a,
                        TextStyle.e(
                            y.y,
                            if (producer != null) producer.a() else Color.j,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            0,
                            0L,
                            16777214
                        ),
                        a.c,
                        a.d,
                        a.e,
                        a.f,
                        a.g,
                        a.h,
                        a.i,
                        a.j
                    )
                    val c = n.c
                    val r = TextLayoutResult(
                        layoutInput,
                        n.b,
                        c
                    )
                    list.add(r)
                    z = true
                }
                z
            }

            1 -> {
                val string = value as AnnotatedString
                val value2 = node
                val value3 = value2.N
                val list = emptyList<Nothing>()
                if (value3 != null) {
                    // When the text is unchanged, the cache is left alone, but the node update
                    // calls below still run.
                    if (string != value3.b) {
                        value3.b = string
                        val d = value3.d
                        if (d != null) {
                            val y = value2.y
                            val z = value2.z
                            val i = value2.B
                            val z2 = value2.C
                            val i2 = value2.D
                            val i3 = value2.E
                            // The existing cache is reconfigured from the node's current settings,
                            // and its other stored fields are reset to null or -1.
                            d.a = string
                            d.f(y)
                            d.b = z
                            d.c = i
                            d.d = z2
                            d.e = i2
                            d.f = i3
                            d.g = list
                            d.q = d.q shl 2 or 2L
                            d.l = null
                            d.n = null
                            d.p = -1
                            d.o = -1
                        }
                    }
                } else {
                    // The first substitution gets a new MultiParagraphLayoutCache built from the
                    // same node settings as the reset branch.
                    val substitution = TextAnnotatedStringNode.TextSubstitutionValue(value2.s, string)
                    val multiParagraphLayoutCache = MultiParagraphLayoutCache(
                        string,
                        value2.y,
                        value2.z,
                        value2.B,
                        value2.C,
                        value2.D,
                        value2.E,
                        list
                    )
                    multiParagraphLayoutCache.d(value2.n1().j)
                    substitution.d = multiParagraphLayoutCache
                    value2.N = substitution
                }
                DelegatableNodeKt.g(value2).T()
                DelegatableNodeKt.g(value2).S()
                DrawModifierNodeKt.a(value2)
                true
            }
            else -> {
                val enabled = value as Boolean
                val value2 = node
                val substitution = value2.N
                if (substitution == null) {
                    false
                } else {
                    // J receives the current substitution before the flag is written. N is then
                    // read again, so the flag lands on whatever N holds after J has run.
                    val function1 = value2.J
                    if (function1 != null) {
                        function1.invoke(substitution)
                    }
                    val current = value2.N
                    if (current != null) {
                        current.c = enabled
                    }
                    DelegatableNodeKt.g(value2).T()
                    DelegatableNodeKt.g(value2).S()
                    DrawModifierNodeKt.a(value2)
                    true
                }
            }
        }
    }
}
