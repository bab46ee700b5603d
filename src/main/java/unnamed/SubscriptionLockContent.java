/*
 * Replays one of two subscription lock composables with arguments captured at construction.
 * Variant 0 calls SubscriptionLockScreen, and any other variant calls
 * SubscriptionLockScreenContent. Both receive the same activity, preferences, enabled flag and
 * view model, plus the new Composer.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.SubscriptionLockScreenKt;
import solvotor.pro.utils.helper.SPHelper;
import solvotor.pro.viewmodel.SubscriptionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionLockContent implements Function2 {
    /**
     * Only 0 is told apart; every other value renders the content composable.
     */
    public final int variant;
    public final AppCompatActivity activity;
    public final SPHelper preferences;
    public final boolean enabled;
    public final SubscriptionViewModel viewModel;
    public final int changed;

    /**
     * variant is the last parameter but the first field set; the five values before it are passed
     * on unchanged at each replay.
     */
    public SubscriptionLockContent(final AppCompatActivity activity, final SPHelper preferences, final boolean enabled, final SubscriptionViewModel viewModel, final int changed, final int variant) {
        this.variant = variant;
        this.activity = activity;
        this.preferences = preferences;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (variant) {
            default: {
                final Integer flags = (Integer) o2;
                // Unboxing throws NullPointerException when the flags argument is null.
                flags.intValue();
                // Sets the lowest bit of the captured flags before updateChangedFlags; a captured
                // value of 0x8 goes in as 0x9.
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
                SubscriptionLockScreenKt.SubscriptionLockScreenContent(activity, preferences, enabled, viewModel, (Composer) o, updatedFlags);
                break;
            }
            case 0: {
                final Integer flags = (Integer) o2;
                flags.intValue();
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
                SubscriptionLockScreenKt.SubscriptionLockScreen(activity, preferences, enabled, viewModel, (Composer) o, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
