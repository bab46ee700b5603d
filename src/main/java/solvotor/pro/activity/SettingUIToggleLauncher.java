/*
 * Invoking this callback writes Boolean.TRUE into flagTrue, then builds a SettingUIActivity task
 * and passes it with the captured scope to BuildersKt.c. The task receives the activity, the
 * context, nine MutableStates and flagTrue. All are fixed at construction, so each invoke starts a
 * task over the same objects.
 */
package solvotor.pro.activity;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Sets the flag state to true and launches the coroutine of {@link SettingUIActivity}. */
public final class SettingUIToggleLauncher implements Function0 {

    public final CoroutineScope scope;
    public final MutableState flagTrue;
    public final SettingUIActivity activity;
    public final Context context;
    /**
     * The nine states are of one type and are passed in order, first to ninth. Swapping two in the
     * constructor call would still compile but would hand the task the wrong state.
     */
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final MutableState eighthState;
    public final MutableState ninthState;

    public SettingUIToggleLauncher(CoroutineScope scope, MutableState flagTrue,
                            SettingUIActivity activity, Context context,
                            MutableState firstState, MutableState secondState,
                            MutableState thirdState, MutableState fourthState,
                            MutableState fifthState, MutableState sixthState,
                            MutableState seventhState, MutableState eighthState,
                            MutableState ninthState) {
        this.scope = scope;
        this.flagTrue = flagTrue;
        this.activity = activity;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
    }

    @Override
    public Object invoke() {
        Boolean trueVal = Boolean.TRUE;
        // The flag is set before the task object is built, so readers of flagTrue see true before
        // the task starts.
        flagTrue.setValue(trueVal);
        // Unlike SettingGeneralToggleLauncher, no currentLine boolean is passed; the states follow
        // the context directly, and flagTrue comes last before the null.
        BuildersKt.c(scope, null, null, new SettingUIActivity$onCreate$1$1$1$1$1$2$1$1(
                activity, context, firstState, secondState, thirdState, fourthState,
                fifthState, sixthState, seventhState, eighthState, ninthState,
                flagTrue, null), 3);
        // The result of BuildersKt.c is dropped, and Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
