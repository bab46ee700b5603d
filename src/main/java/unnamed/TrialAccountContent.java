/*
 * Replays the trial account details card. invoke casts the Composer and forwards the ten captured
 * values to TrialAccountActivity.trialDetailsCard, in the order the constructor took them. The
 * change flags come from a fixed constant and not from any stored field, so every invoke passes
 * identical flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.TrialAccountActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TrialAccountContent implements Function2 {
    public final TrialAccountActivity activity;
    public final String title;
    public final String subtitle;
    public final long timeout;
    public final String buttonLabel;
    public final boolean showProgress;
    public final String hint;
    public final boolean enabled;
    public final boolean isError;
    public final FocusRequester focusRequester;
    public final Function0 onAction;

    /**
     * The changed parameter is not kept in any field.
     */
    public TrialAccountContent(TrialAccountActivity trialAccountActivity, String title, String subtitle, long timeout, String buttonLabel, boolean showProgress, String hint, boolean enabled, boolean isError, FocusRequester focusRequester, Function0 onAction, int changed) {
        this.activity = trialAccountActivity;
        this.title = title;
        this.subtitle = subtitle;
        this.timeout = timeout;
        this.buttonLabel = buttonLabel;
        this.showProgress = showProgress;
        this.hint = hint;
        this.enabled = enabled;
        this.isError = isError;
        this.focusRequester = focusRequester;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A constant, so repeated invokes never vary the flags, whatever the caller passes.
        int flags = RecomposeScopeImplKt.updateChangedFlags(100663297);
        int defaultFlags = TrialAccountActivity.DEFAULT_FLAGS;
        this.activity.trialDetailsCard(this.title, this.subtitle, this.timeout, this.buttonLabel, this.showProgress, this.hint, this.enabled, this.isError, this.focusRequester, this.onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
