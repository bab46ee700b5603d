/*
 * Acts as a node callback chosen by mode. Mode 0 reads LocalIndication from the node, requires an
 * IndicationNodeFactory and stores it in H. When a different factory replaces a non-null one, it
 * clears J and calls w1, then returns Unit. Any other mode invokes F and returns true.
 */
package unnamed

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.ui.node.currentValueOf

class ClickableNodeAction(val node: AbstractClickableNode, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val indication: Indication = node.currentValueOf(LocalIndication)
                // Any other Indication type is passed to InlineClassHelperKt.a, with its
                // description appended to the message, before the cast below.
                if (indication !is IndicationNodeFactory) {
                    InlineClassHelperKt.a("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: "
                            + indication)
                }
                val previous = node.H
                val updated = indication as IndicationNodeFactory
                node.H = updated
                // A changed factory drops the current indication node so it is recreated
                if (previous != null && updated != previous) {
                    val indicationNode = node.J
                    // This branch runs unless J is null while Q is true, and n1 is called only for
                    // a non-null J.
                    if (indicationNode != null || !node.Q) {
                        if (indicationNode != null) {
                            node.n1(indicationNode)
                        }
                        node.J = null
                        node.w1()
                    }
                }
                return Unit
            }
            else -> {
                node.F.invoke()
                return true
            }
        }
    }
}
