/*
 * Wraps a call to SettingGeneralActivity.ChannelRequestRow as a Compose (Composer, changed)
 * function. It captures the preference key and value, a duration, an activity result launcher and
 * a context at construction. Each invoke forwards them in that order.
 */
package unnamed;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.SettingGeneralActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingGeneralContent implements Function2 {
    public final SettingGeneralActivity activity;
    public final Context context;
    public final long duration;
    public final ActivityResultLauncher launcher;
    public final String prefKey;
    public final String prefValue;

    /**
     * The trailing int is not stored.
     */
    public SettingGeneralContent(SettingGeneralActivity settingGeneralActivity, String prefKey, String prefValue, long duration, ActivityResultLauncher activityResultLauncher, Context context, int i) {
        this.activity = settingGeneralActivity;
        this.prefKey = prefKey;
        this.prefValue = prefValue;
        this.duration = duration;
        this.launcher = activityResultLauncher;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg must be a non-null Integer, because the cast and getClass on the next line
        // throw otherwise. Its value is then dropped.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = SettingGeneralActivity.stabilityFlags;
        SettingGeneralActivity settingGeneralActivity = this.activity;
        // Passes the fixed value from RecomposeScopeImplKt.updateChangedFlags(4151), not the incoming changed
        // value.
        settingGeneralActivity.ChannelRequestRow(this.prefKey, this.prefValue, this.duration, this.launcher, this.context, composer, RecomposeScopeImplKt.updateChangedFlags(4151));
        return Unit.INSTANCE;
    }
}
