/*
 * Exposes dismissal of a held Dialog as a Kotlin no-argument function; every kind value, 0 or any
 * other, dismisses the dialog and returns Unit.
 */
package unnamed;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismisser implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Dialog dialog;

    public DialogDismisser(Dialog dialogRef, int kindRef) {
        this.kind = kindRef;
        this.dialog = dialogRef;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
