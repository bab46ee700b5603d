/*
 * Handles three semantics callbacks for one text field node, chosen by kind. Kind 0 sets B's t and
 * s values to true and then passes the autofill data's a(), which must be a String, to p1 with the
 * node's B, C and D. The else branch passes an AnnotatedString's y to p1 the same way. Both of
 * these always return true.
 */
package unnamed

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.ui.autofill.FillableData
import androidx.compose.ui.text.AnnotatedString

class TextFieldSemanticsLambda(
    private val node: CoreTextFieldSemanticsModifierNode,
    private val kind: Int
) : Function1<Any, Any> {
    override fun invoke(arg0: Any): Any {
        when (kind) {
            0 -> {
                val docs = arg0 as FillableData
                this.node.B.t.value = true
                this.node.B.s.value = true
                CoreTextFieldSemanticsModifierNode.p1(
                    this.node.B,
                    docs.a() as String,
                    this.node.C,
                    this.node.D
                )
                return true
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val docs = arg0 as MutableList<Any>
                // The a of B.d() is added only when d() is not null, and the Boolean result tells
                // whether anything was added.
                if (this.node.B.d() != null) {
                    val items = this.node.B.d()!!
                    docs.add(items.a)
                    return true
                }
                return false
            }
            else -> {
                val docs = arg0 as AnnotatedString
                CoreTextFieldSemanticsModifierNode.p1(
                    this.node.B,
                    docs.y,
                    this.node.C,
                    this.node.D
                )
                return true
            }
        }
    }
}
