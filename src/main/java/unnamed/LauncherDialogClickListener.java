/*
 * Handles a button of a LauncherActivity dialog. Variant 0 calls finish on the activity; any other
 * variant calls checkForUpdates on it. The button index the dialog passes in is ignored, so the
 * variant alone decides the action, and each button needs its own instance.
 */
package unnamed;

import android.content.DialogInterface;

import solvotor.pro.activity.LauncherActivity;

public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final LauncherActivity activity;

    public LauncherDialogClickListener(LauncherActivity launcherActivity, int i) {
        this.variant = i;
        this.activity = launcherActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                LauncherActivity launcherActivity = this.activity;
                int i2 = LauncherActivity.STABILITY;
                launcherActivity.finish();
                return;
            default:
                LauncherActivity launcherActivity2 = this.activity;
                int i3 = LauncherActivity.STABILITY;
                launcherActivity2.checkForUpdates();
                return;
        }
    }
}
