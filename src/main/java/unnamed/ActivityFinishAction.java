/*
 * Wraps a NotificationsActivity as a no-argument Kotlin function that finishes the activity when
 * invoked and returns Unit.
 */
package unnamed;

import solvotor.pro.activity.NotificationsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinishAction implements Function0 {
    public final int type;
    public final NotificationsActivity activity;

    public ActivityFinishAction(NotificationsActivity notificationsActivity, int i) {
        this.type = i;
        this.activity = notificationsActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        NotificationsActivity activity = this.activity;
        // The type stored at construction picks a branch, but 0, 1 and every other value all call
        // finish(), so every instance has the same effect.
        switch (i) {
            case 0:
                activity.finish();
                return unit;
            case 1:
                activity.finish();
                return unit;
            default:
                activity.finish();
                return unit;
        }
    }
}
