/*
 * Runs one of two GamesTodayActivity composables with stored arguments. Variant 0 calls
 * selectableButton, and any other variant calls selectableChip. Both receive the same label,
 * selected and enabled flags, click callback, the Composer passed to invoke, and a fixed change
 * mask. The constructor's changed argument is not kept.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.GamesTodayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GamesTodayContentLambda implements Function2 {
    /**
     * 0 selects selectableButton; every other value selects selectableChip.
     */
    public final int variant;
    public final GamesTodayActivity activity;
    public final String label;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;

    public GamesTodayContentLambda(GamesTodayActivity activity, String label, boolean selected, boolean enabled, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.label = label;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int index = GamesTodayActivity.DEFAULT_INDEX;
                // Both branches pass the constant 385 through updateChangedFlags, so the mask
                // never depends on what the original caller passed.
                this.activity.selectableButton(this.label, this.selected, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int index = GamesTodayActivity.DEFAULT_INDEX;
                this.activity.selectableChip(this.label, this.selected, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
        }
    }
}
