/*
 * Each call builds a new SettingGeneralActivity task holding only the context and flagTrue, and
 * passes it with the captured scope to BuildersKt.c.
 */
package solvotor.pro.activity;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Switch callback that launches a coroutine of {@link SettingGeneralActivity}; the new value is not used. */
public final class SettingGeneralSwitchHandler implements Function1 {

    public final CoroutineScope scope;
    public final Context context;
    /**
     * Unlike SettingGeneralToggleLauncher, this class never writes flagTrue itself; it only hands
     * it to the task.
     */
    public final MutableState flagTrue;

    public SettingGeneralSwitchHandler(CoroutineScope scope, Context context, MutableState flagTrue) {
        this.scope = scope;
        this.context = context;
        this.flagTrue = flagTrue;
    }

    @Override
    public Object invoke(Object objValue) {
        BuildersKt.c(scope, null, null, new SettingGeneralActivity$onCreate$1$1$1$1$2$1$8$1$1(
                context, flagTrue, null), 3);
        // The result of BuildersKt.c is discarded, and Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
