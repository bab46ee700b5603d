/*
 * Click actions for the trial account screen, chosen by kind. Kind 0 shows a dialog, kinds 1 and 3
 * go to the users list, and kind 2 and any other value submit the trial request. Every path
 * returns Unit.
 */
package unnamed;

import android.content.Intent;

import solvotor.pro.activity.TrialAccountActivity;
import solvotor.pro.activity.UsersListActivity;
import solvotor.pro.dialog.DialogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrialAccountClickAction implements Function0 {
    public final TrialAccountActivity activity;
    public final int kind;

    public TrialAccountClickAction(TrialAccountActivity activity, int access) {
        kind = access;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit;

        switch (kind) {
            case 0 -> {
                DialogUtil.showDialog(activity);
                unit = Unit.INSTANCE;
                return unit;
            }
            case 1 -> {
                int stable = TrialAccountActivity.$stable;
                // Replaces all intent flags with this single value, starts the users list and then
                // finishes this activity.
                Intent intent = new Intent(activity, UsersListActivity.class);
                intent.setFlags(67108864);
                activity.startActivity(intent);
                activity.finish();
                unit = Unit.INSTANCE;
                return unit;
            }
            // Kind 2 and the default both leave the switch and reach the shared Unit return below.
            case 2 -> TrialAccountActivity.submitTrialRequest(activity);
            case 3 -> {
                int stable = TrialAccountActivity.$stable;
                Intent intent = new Intent(activity, UsersListActivity.class);
                intent.setFlags(67108864);
                activity.startActivity(intent);
                activity.finish();
                unit = Unit.INSTANCE;
                return unit;
            }
            default -> TrialAccountActivity.submitTrialRequest(activity);
        }
        unit = Unit.INSTANCE;
        return unit;
    }
}
