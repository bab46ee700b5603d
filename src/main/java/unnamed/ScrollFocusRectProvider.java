/*
 * Answers two questions about a ScrollableNode as a no-argument function. Variant 0 reports
 * whether the node is attached. Any other variant returns a Rect for the focused content inside
 * the node, or null.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollableNode;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.focus.FocusTargetModifierNode;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.DelegatableNodeKt;

import kotlin.jvm.functions.Function0;

public final class ScrollFocusRectProvider implements Function0 {
    public final int variant;
    public final ScrollableNode node;

    public ScrollFocusRectProvider(ScrollableNode scrollableNode, int i) {
        this.variant = i;
        this.node = scrollableNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        ScrollableNode scrollableNode = this.node;
        switch (i) {
            case 0:
                return Boolean.valueOf(scrollableNode.isAttached());
            default:
                // Works through the node's FocusTargetModifierNode. Null comes back when that
                // target is detached, when its state reports no focus, or when the focus owner
                // finds no focused node.
                FocusTargetModifierNode focusTargetModifierNode = scrollableNode.Y;
                Rect rect = null;
                if (!focusTargetModifierNode.getNode().isAttached()) {
                    return null;
                }
                FocusStateImpl focusState = (FocusStateImpl) focusTargetModifierNode.A();
                if (!focusState.getHasFocus()) {
                    return null;
                }
                // When the state's a check passes, the target computes the rect itself with
                // p1(null). Otherwise the rect comes from the owner's focused node, which is given
                // the node that DelegatableNodeKt.f derives from the target.
                if (focusState.a()) {
                    return ((FocusTargetNode) focusTargetModifierNode).p1(null);
                }
                FocusTargetNode focusedNode = DelegatableNodeKt.h(focusTargetModifierNode).getFocusOwner().f();
                if (focusedNode != null) {
                    rect = focusedNode.p1(DelegatableNodeKt.f(focusTargetModifierNode));
                }
                return rect;
        }
    }
}
