/*
 * A dialog click listener whose action depends on kind. 0 calls onAccept and 1 calls onDecline on
 * a prompt Callback held in target. Any other kind stores the clicked index in slot 0 of an int
 * array held in target. target must match kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;

import com.onesignal.core.internal.permissions.AlertDialogPrepromptForAndroidSettings;

import solvotor.pro.activity.SelectPlayerActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((AlertDialogPrepromptForAndroidSettings.Callback) obj).onAccept();
                return;
            case 1:
                ((AlertDialogPrepromptForAndroidSettings.Callback) obj).onDecline();
                return;
            default:
                int[] iArr = (int[]) obj;
                int defaultIndex = SelectPlayerActivity.defaultIndex;
                // Writing into the shared one-element array lets whoever holds the same array read
                // the chosen position after the click.
                iArr[0] = which;
                return;
        }
    }
}
