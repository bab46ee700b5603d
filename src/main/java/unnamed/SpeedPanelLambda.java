/*
 * Replays the speed panel overlay composable as a two-argument function that receives the
 * Composer. It captures the speed, the change and dismiss callbacks and the modifier, and passes
 * them on unchanged on each invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.SpeedPanelOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SpeedPanelLambda implements Function2
{
    public final /* synthetic */ float speed;
    public final /* synthetic */ Function1 onSpeedChange;
    public final /* synthetic */ Function0 onDismiss;
    public final /* synthetic */ Modifier modifier;

    /**
     * The last int argument is not stored.
     */
    public /* synthetic */ SpeedPanelLambda(final float speed, final Function1 onSpeedChange, final Function0 onDismiss, final Modifier modifier, final int n) {
        this.speed = speed;
        this.onSpeedChange = onSpeedChange;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // o2 is only unboxed, so a null or non-Number second argument throws.
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // The flags passed are always updateChangedFlags(1), whatever flags the caller's original
        // call had.
        SpeedPanelOverlayKt.SpeedPanelOverlay(this.speed, this.onSpeedChange, this.onDismiss, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
