/*
 * Runs one of three actions on a LocalStorageActivity, chosen by the code fixed at construction.
 * Code 0 shows a confirmation dialog. Code 1 opens a video picker when storage permission is
 * granted. Any other code resets the login type and sends the user back to player selection. Each
 * call returns Unit, matching a Kotlin no-argument callback.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import solvotor.pro.R;
import solvotor.pro.activity.LocalStorageActivity;
import solvotor.pro.activity.SelectPlayerActivity;
import solvotor.pro.dialog.DialogUtil;
import solvotor.pro.utils.helper.SPHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocalStorageAction implements Function0 {
    public final int action;
    public final LocalStorageActivity activity;

    public LocalStorageAction(LocalStorageActivity localStorageActivity, int i) {
        this.action = i;
        this.activity = localStorageActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        LocalStorageActivity localStorageActivity = this.activity;
        switch (i) {
            case 0:
                DialogUtil.showConfirmDialog(localStorageActivity);
                return unit;
            case 1: {
                int index = LocalStorageActivity.defaultIndex;
                // The picker opens only when checkStoragePermission(true) returns true; otherwise
                // this call does nothing.
                if (localStorageActivity.checkStoragePermission(true)) {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    // The picked video comes back through storageSettingsLauncher's result
                    // callback, not through this method.
                    localStorageActivity.storageSettingsLauncher.launch(intent);
                }
                return unit;
            }
            default: {
                int index = LocalStorageActivity.defaultIndex;
                localStorageActivity.getClass();
                // The login type is stored as "none" before navigating, so the next screen already
                // sees it.
                new SPHelper(localStorageActivity).setLoginType("none");
                Intent intent2 = new Intent(localStorageActivity, SelectPlayerActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an
                // existing SelectPlayerActivity.
                intent2.setFlags(67108864);
                intent2.putExtra(localStorageActivity.getString(R.string.extra_force_show), "");
                localStorageActivity.startActivity(intent2);
                // Finishing after the start removes this screen, so Back does not return to it.
                localStorageActivity.finish();
                return unit;
            }
        }
    }
}
