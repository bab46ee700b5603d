/*
 * A no-argument action bound to one CoreTextFieldSemanticsModifierNode. actionId, chosen at
 * construction, selects which node members it calls. Ids 0 and 4 call DelegatableNodeKt.d and
 * return Unit. Ids 1, 2, 3 and 5 call methods on G, and id 6 sends an ImeAction to B.w; these
 * return Boolean.TRUE. Any other id works with I, B and C and returns true.
 */
package unnamed;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.ImeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextFieldAction implements Function0 {
    /**
     * Ids 0–6 have their own branches. Every other value, including negatives, takes the default
     * branch.
     */
    public final int actionId;
    public final CoreTextFieldSemanticsModifierNode node;

    public TextFieldAction(CoreTextFieldSemanticsModifierNode node, int actionId) {
        this.actionId = actionId;
        this.node = node;
    }

    public final Object invoke() {
        SoftwareKeyboardController keyboardController;
        int i = this.actionId;
        Unit unit = Unit.INSTANCE;
        // Never reassigned, so the default branch always returns true as well.
        boolean handled = true;
        CoreTextFieldSemanticsModifierNode coreTextFieldSemanticsModifierNode = this.node;
        switch (i) {
            case 0:
                DelegatableNodeKt.d(coreTextFieldSemanticsModifierNode);
                return unit;
            case 1:
                coreTextFieldSemanticsModifierNode.G.j(true);
                break;
            case 2:
                coreTextFieldSemanticsModifierNode.G.f(true);
                break;
            case 3:
                coreTextFieldSemanticsModifierNode.G.h();
                break;
            case 4:
                DelegatableNodeKt.d(coreTextFieldSemanticsModifierNode);
                return unit;
            case 5:
                coreTextFieldSemanticsModifierNode.G.s();
                break;
            case 6:
                // Builds the ImeAction from H.e and passes it to the function held in B.w. The
                // function's result is not used.
                coreTextFieldSemanticsModifierNode.B.w.invoke(new ImeAction(coreTextFieldSemanticsModifierNode.H.e));
                break;
            default:
                LegacyTextFieldState legacyTextFieldState = coreTextFieldSemanticsModifierNode.B;
                FocusRequester focusRequester = coreTextFieldSemanticsModifierNode.I;
                // The default branch calls I.a() when B.b() is false. Otherwise it shows B's
                // keyboard controller only when C is false and B.c is non-null.
                boolean readOnly = coreTextFieldSemanticsModifierNode.C;
                if (!legacyTextFieldState.b()) {
                    focusRequester.a();
                } else if (!readOnly && (keyboardController = legacyTextFieldState.c) != null) {
                    keyboardController.show();
                }
                return Boolean.valueOf(handled);
        }
        // Reached only by the break-ing cases 1, 2, 3, 5 and 6. Cases 0 and 4 return Unit instead.
        return Boolean.TRUE;
    }
}
