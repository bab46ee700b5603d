/*
 * A composable lambda that calls one of two EPGOneActivity composables with the given composer.
 * Variant 0 calls EpgScreen, and every other value calls EpgContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.EPGOneActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EpgScreenComposable implements Function2 {
    /**
     * Fixed at construction. 0 picks EpgScreen, and any other value, including negatives, picks
     * EpgContent.
     */
    public final int variant;
    public final EPGOneActivity activity;

    public EpgScreenComposable(EPGOneActivity epgActivity, int changedFlags, int variant) {
        this.variant = variant;
        this.activity = epgActivity;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                EPGOneActivity epgActivity = this.activity;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The mask is always updateChangedFlags(1). The incoming changed argument is only
                // checked for null and never reaches EpgScreen.
                epgActivity.EpgScreen(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                EPGOneActivity epgActivity = this.activity;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Same composer and constant mask as case 0. Only the target method differs.
                epgActivity.EpgContent(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
