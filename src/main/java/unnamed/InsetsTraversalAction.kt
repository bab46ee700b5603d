/*
 * Visits InsetsConsumingModifierNode instances during Compose node traversals and keeps each
 * node's ancestorConsumedInsets in step with the insets consumed above it. Kind 0 pushes the held
 * node's consumedInsets down into each visited descendant. Any other kind pulls a visited
 * ancestor's consumedInsets into the held node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.layout.InsetsConsumingModifierNode
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.node.TraversableNode
import kotlin.jvm.functions.Function1

class InsetsTraversalAction(
    private val kind: Int,
    private val node: InsetsConsumingModifierNode
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val node = node
        when (kind) {
            0 -> {
                val modifierNode = p1 as InsetsConsumingModifierNode
                val insets = node.consumedInsets
                // Equal insets skip both the write and the invalidation, so an unchanged
                // descendant is not invalidated again.
                if (modifierNode.ancestorConsumedInsets != insets) {
                    InsetsConsumingModifierNode::class.java.getDeclaredMethod("setAncestorConsumedInsets", WindowInsets::class.java).apply { isAccessible = true }.invoke(modifierNode, insets)
                    modifierNode.insetsInvalidated()
                }
                // Skipping the subtree means this visit updates only the first matching node on
                // each branch.
                return TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }

            else -> {
                val modifierNode = p1 as InsetsConsumingModifierNode
                val insets = modifierNode.consumedInsets
                InsetsConsumingModifierNode::class.java.getDeclaredMethod("setAncestorConsumedInsets", WindowInsets::class.java).apply { isAccessible = true }.invoke(node, insets)
                // Returning false ends a Boolean-driven traversal at the first ancestor visited,
                // so only the nearest one supplies the insets.
                return false
            }
        }
    }
}
