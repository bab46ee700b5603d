/*
 * Composable content lambda that renders a subscription status card from the values captured at
 * construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.ui.MainDashboardLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DashboardContentLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final long expiry;
    public final boolean active;
    public final String statusText;
    public final boolean expired;
    public final Function0 onClick;

    public DashboardContentLambda(String title, String subtitle, long expiry, boolean active, String statusText, boolean expired, Function0 onClick, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.expiry = expiry;
        this.active = active;
        this.statusText = statusText;
        this.expired = expired;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument, the caller's changed-flags Integer, is unboxed but not used; a
        // fixed value run through updateChangedFlags is passed instead.
        MainDashboardLayoutKt.SubscriptionStatusCard(this.title, this.subtitle, this.expiry, this.active, this.statusText, this.expired, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        // Returns Unit because the Kotlin Function2 contract requires an Object result.
        return Unit.INSTANCE;
    }
}
