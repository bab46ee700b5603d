/*
 * Defers an AddPlaylistActivity action as a no-argument function: mode 1 opens DialogUtil's
 * confirm dialog for the activity, and every other mode calls the static handlePlaylistAction with
 * it.
 */
package unnamed;

import solvotor.pro.activity.AddPlaylistActivity;
import solvotor.pro.dialog.DialogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddPlaylistLambda implements Function0 {
    public final int mode;
    public final AddPlaylistActivity activity;

    public AddPlaylistLambda(AddPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and the default run the same call, so any mode other than 1 behaves exactly like
        // 0.
        switch (mode) {
            case 0:
                AddPlaylistActivity.handlePlaylistAction(activity);
                break;
            case 1:
                DialogUtil.showConfirmDialog(activity);
                break;
            default:
                AddPlaylistActivity.handlePlaylistAction(activity);
                break;
        }
        return Unit.INSTANCE;
    }
}
