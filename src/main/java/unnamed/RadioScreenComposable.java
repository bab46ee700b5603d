/*
 * Captures the arguments of a RadioActivity.PlayPauseButton call as a Compose content lambda.
 * invoke takes the Composer and calls the button on the captured activity with both booleans, the
 * action and the adjusted flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.RadioActivity;

import java.net.CookieManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RadioScreenComposable implements Function2 {
    public final RadioActivity activity;
    public final boolean firstState;
    public final boolean secondState;
    public final Function0 action;
    public final int changedFlags;

    public RadioScreenComposable(RadioActivity activity, boolean firstState, boolean secondState, Function0 action, int changedFlags) {
        this.activity = activity;
        this.firstState = firstState;
        this.secondState = secondState;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        CookieManager manager = RadioActivity.cookieManager;
        // Bit 0 is set on the captured flags before they pass through updateChangedFlags. For
        // example, 4 becomes 5, so the button receives that bit whatever the caller passed.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        this.activity.PlayPauseButton(this.firstState, this.secondState, this.action, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
