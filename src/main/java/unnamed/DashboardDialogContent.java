/*
 * A composable-content lambda that takes a Composer and an Integer and draws one of two dialogs
 * with the same captured label and action. Variant 0 draws DashboardDialog, and any other variant
 * draws QrCodeActionDialog. Both branches pass a fixed flag input through updateChangedFlags;
 * nothing is derived from the call's integer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;
import solvotor.pro.activity.ui.components.QrCodeActionDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DashboardDialogContent implements Function2 {
    public final int variant;
    public final String label;
    public final Function0 onAction;

    public DashboardDialogContent(int unused, int variant, String label, Function0 onAction) {
        this.variant = variant;
        this.label = label;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) i).getClass();
        switch (variant) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(48 | 1);
                MainDashboardLayoutKt.DashboardDialog(this.label, this.onAction, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(48 | 1);
                QrCodeActionDialogKt.QrCodeActionDialog(this.label, this.onAction, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
