/*
 * Invoking this callback writes Boolean.TRUE into flagTrue, then builds a SettingPlayerActivity
 * task holding the activity, the context, three MutableStates and flagTrue. That task is passed
 * with the captured scope to BuildersKt.c, and Unit.INSTANCE is returned.
 */
package solvotor.pro.activity;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Sets the flag state to true and launches the coroutine of {@link SettingPlayerActivity}. */
public final class SettingPlayerToggleLauncher implements Function0 {

    public final CoroutineScope scope;
    public final MutableState flagTrue;
    public final SettingPlayerActivity activity;
    public final Context context;
    /**
     * The three states share one type and are passed first to third, so their order alone decides
     * which one the task treats as which.
     */
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public SettingPlayerToggleLauncher(CoroutineScope scope, MutableState flagTrue,
                                SettingPlayerActivity activity, Context context,
                                MutableState firstState, MutableState secondState,
                                MutableState thirdState) {
        this.scope = scope;
        this.flagTrue = flagTrue;
        this.activity = activity;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public Object invoke() {
        Boolean trueVal = Boolean.TRUE;
        // Written before the task is created, so flagTrue already reads true when BuildersKt.c is
        // called.
        flagTrue.setValue(trueVal);
        // flagTrue goes in after the third state; the trailing null and 3 match the other
        // launchers.
        BuildersKt.c(scope, null, null, new SettingPlayerActivity$onCreate$1$1$1$1$1$2$1$1(
                activity, context, firstState, secondState, thirdState, flagTrue, null), 3);
        return Unit.INSTANCE;
    }
}
