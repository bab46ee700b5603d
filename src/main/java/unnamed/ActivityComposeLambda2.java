/*
 * Packs the arguments of one of two composable calls so the call can be replayed later as a
 * two-argument function that receives the Composer. Kind 0 comes from the first constructor and
 * redraws a channel card on the live TV activity. Kind 1 comes from the second and redraws a
 * download settings row on the general settings activity. The untyped fields hold different things
 * per kind, so each branch casts them back to the types its own constructor stored.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.LiveTvActivity;
import solvotor.pro.activity.SettingGeneralActivity;
import solvotor.pro.data.entity.LiveChannelEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ActivityComposeLambda2 implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AppCompatActivity activity;
    /**
     * Holds the channel entity for kind 0 and the first String for kind 1.
     */
    public final /* synthetic */ Object target;
    /**
     * Holds a Function0 callback for kind 0 and a second String for kind 1.
     */
    public final /* synthetic */ Object onClick;
    public final /* synthetic */ Function1 onChange;
    public final /* synthetic */ boolean enabled;
    /**
     * Changed-bits from the original call; invoke sets bit 0 before passing them on.
     */
    public final /* synthetic */ int flags;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                LiveTvActivity liveTvActivity = (LiveTvActivity)this.activity;
                LiveChannelEntity entity = (LiveChannelEntity)this.target;
                Function0 function = (Function0)this.onClick;
                // OR-ing in 1 sets the lowest bit first, so stored flags of 6 reach
                // updateChangedFlags as 7; p1 is not read.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                liveTvActivity.ChannelCard(entity, this.onChange, this.enabled, function, (Composer)p0, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                SettingGeneralActivity settingActivity = (SettingGeneralActivity)this.activity;
                String targetText = (String)this.target;
                String onClickText = (String)this.onClick;
                int n = this.flags;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(n | 0x1);
                // The argument order differs from kind 0: both strings first, then enabled, then
                // the Function1.
                settingActivity.DownloadSettingsRow(targetText, onClickText, this.enabled, this.onChange, (Composer)p0, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public /* synthetic */ ActivityComposeLambda2(final LiveTvActivity activity, final LiveChannelEntity target, final Function1 onChange, final boolean enabled, final Function0 onClick, final int flags) {
        this.kind = 0;
        this.activity = activity;
        this.target = target;
        this.onChange = onChange;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    public /* synthetic */ ActivityComposeLambda2(final SettingGeneralActivity activity, final String target, final String onClick, final boolean enabled, final Function1 onChange, final int flags) {
        this.kind = 1;
        this.activity = activity;
        this.target = target;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onChange = onChange;
        this.flags = flags;
    }
}
