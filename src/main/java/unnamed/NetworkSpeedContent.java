/*
 * Replays the activity's SpeedGauge composable with the speed captured at construction each time
 * it is invoked with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.NetworkSpeedActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NetworkSpeedContent implements Function2 {
    public final NetworkSpeedActivity activity;
    public final float speed;

    /**
     * The third int argument is accepted but not stored.
     */
    public NetworkSpeedContent(final NetworkSpeedActivity activity, final float speed, final int n) {
        this.activity = activity;
        this.speed = speed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Integer flags = (Integer) o2;
        flags.intValue();
        // Passes updateChangedFlags(1) instead of any caller-supplied flags, so every replay
        // starts from the same flags.
        this.activity.SpeedGauge(this.speed, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
