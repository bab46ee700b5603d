/*
 * Each invoke builds a new cache-size task for SettingClearDataActivity, holding the activity, the
 * context and cacheSizeState, and passes it with the captured scope to BuildersKt.c.
 */
package solvotor.pro.activity;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** Launches the cache size update of {@link SettingClearDataActivity} in the given scope. */
public final class CacheSizeUpdater implements Function0 {

    public final CoroutineScope scope;
    public final SettingClearDataActivity activity;
    public final Context context;
    /**
     * The same state object goes to every task this callback creates, so repeated invokes all work
     * on one state.
     */
    public final MutableState cacheSizeState;

    public CacheSizeUpdater(CoroutineScope scope, SettingClearDataActivity activity,
                     Context context, MutableState state) {
        this.scope = scope;
        this.activity = activity;
        this.context = context;
        this.cacheSizeState = state;
    }

    @Override
    public Object invoke() {
        // Unlike the toggle launchers, this callback writes no state before the call and returns
        // the result of BuildersKt.c instead of Unit.INSTANCE.
        return BuildersKt.c(scope, null, null,
                new SettingClearDataActivity$onCreate$1$1$updateCacheSize$1$1$1(
                        activity, context, cacheSizeState, null), 3);
    }
}
