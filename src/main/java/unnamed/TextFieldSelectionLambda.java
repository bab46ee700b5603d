/*
 * Wraps a TextFieldSelectionState as a no-argument function whose mode, fixed at construction,
 * picks a branch in invoke.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;

import kotlin.jvm.functions.Function0;

public final class TextFieldSelectionLambda implements Function0 {
    public final int mode;
    public final TextFieldSelectionState selectionState;

    public TextFieldSelectionLambda(TextFieldSelectionState textFieldSelectionState, int i) {
        this.mode = i;
        this.selectionState = textFieldSelectionState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // getClass acts as the null check on the captured state: a null selectionState
                // throws NullPointerException at this call.
                this.selectionState.getClass();
                throw null;
            default:
                this.selectionState.getClass();
                throw null;
        }
    }
}
