/*
 * Responds to an Android cancellation signal in one of two ways, picked by the variant given at
 * construction. Variant 0 treats target as a coroutine Job and calls a(null) on it. Any other
 * variant treats target as a text-field selection manager and calls e, then f, with TextRange.b on
 * that manager's field d.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class CancelAction implements CancellationSignal.OnCancelListener {

    /**
     * The value 0 selects the Job branch; every other value selects the selection-manager branch.
     */
    public final int variant;
    public final Object target;

    public CancelAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        switch (this.variant) {
            case 0:
                ((JobSupport) ((Job) this.target)).a(null);
                return;
            default:
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.target;
                // If the manager is null, or its d is null, the cancel does nothing.
                if (textFieldSelectionManager != null) {
                    LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager.d;
                    if (legacyTextFieldState != null) {
                        legacyTextFieldState.e(TextRange.b);
                    }
                    // d is read again rather than reused, so each call checks the field's value at
                    // that moment.
                    LegacyTextFieldState legacyTextFieldState2 = textFieldSelectionManager.d;
                    if (legacyTextFieldState2 != null) {
                        legacyTextFieldState2.f(TextRange.b);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
