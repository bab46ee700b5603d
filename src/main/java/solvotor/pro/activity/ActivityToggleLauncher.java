/*
 * Invoking this callback first writes Boolean.TRUE into flagTrue, then builds a settings task
 * object and passes it, with the captured scope, to BuildersKt.c. The int system, fixed at
 * construction, picks one of three activity types, and the stored activity is cast to that type,
 * so the caller must pass a matching pair. Each task receives the cast activity, the context,
 * stateToToggle and flagTrue, so it works on the same two state objects as the code that built
 * this callback.
 */
package solvotor.pro.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the flag state to true and launches the coroutine of the settings
 * screen selected by the branch index.
 */
public final class ActivityToggleLauncher implements Function0 {

    /**
     * Branch selector: 0 picks SettingFormatActivity, 1 picks SettingMultiScreenActivity, and
     * every other value, negatives included, falls to SettingTimeFormatActivity.
     */
    public final int system;
    public final CoroutineScope scope;
    public final MutableState flagTrue;
    public final AppCompatActivity activity;
    public final Context context;
    public final MutableState stateToToggle;

    public ActivityToggleLauncher(CoroutineScope scope, MutableState flagTrue,
                           AppCompatActivity activity, Context context,
                           MutableState stateToToggle, int system) {
        this.system = system;
        this.scope = scope;
        this.flagTrue = flagTrue;
        this.activity = activity;
        this.context = context;
        this.stateToToggle = stateToToggle;
    }

    @Override
    public Object invoke() {
        switch (system) {
            case 0:
                // The cast comes before the flag write, so a mismatched activity throws
                // ClassCastException without touching flagTrue.
                SettingFormatActivity formatActivity = (SettingFormatActivity) activity;
                Boolean trueVal = Boolean.TRUE;
                // The flag is set before the task object exists, so anything reading flagTrue
                // already sees true before the task runs; the task is handed flagTrue as well.
                flagTrue.setValue(trueVal);
                // The two nulls and the trailing 3 are the same in all three branches; only the
                // task class and the cast activity change.
                BuildersKt.c(scope, null, null, new SettingFormatActivity$onCreate$1$1$1$1$1$2$1$1
                        (formatActivity, context, stateToToggle, flagTrue, null), 3);
                break;
            case 1:
                SettingMultiScreenActivity multiActivity = (SettingMultiScreenActivity) activity;
                Boolean trueVal2 = Boolean.TRUE;
                flagTrue.setValue(trueVal2);
                BuildersKt.c(scope, null, null, new SettingMultiScreenActivity$onCreate$1$1$1$1$1$2$1$1
                        (multiActivity, context, stateToToggle, flagTrue, null), 3);
                break;
            // Example: system 2 and system 7 both land here and both need a
            // SettingTimeFormatActivity.
            default:
                SettingTimeFormatActivity timeActivity = (SettingTimeFormatActivity) activity;
                Boolean trueVal3 = Boolean.TRUE;
                flagTrue.setValue(trueVal3);
                BuildersKt.c(scope, null, null, new SettingTimeFormatActivity$onCreate$1$1$1$1$1$2$1$1
                        (timeActivity, context, stateToToggle, flagTrue, null), 3);
                break;
        }
        // The result of BuildersKt.c is dropped; Function0 only needs an Object, so Unit.INSTANCE
        // is returned for every branch.
        return Unit.INSTANCE;
    }
}
