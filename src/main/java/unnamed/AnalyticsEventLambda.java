/*
 * Delivers one analytics event to a single AnalyticsListener through ListenerSet.Event, using an
 * event time and a boolean captured at construction. The mode chosen at construction picks which
 * static DefaultAnalyticsCollector method invoke forwards to: 0, 1 and 2 each have their own, and
 * any other value goes to U.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventLambda implements ListenerSet.Event {
    public final int mode;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;

    public AnalyticsEventLambda(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.mode = i;
        this.eventTime = eventTime;
        this.flag = z;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Each branch passes the same three values in the same order: eventTime, flag, then the
        // listener cast from obj. An obj that is not an AnalyticsListener throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                boolean z = this.flag;
                DefaultAnalyticsCollector.F(this.eventTime, z, (AnalyticsListener) obj);
                return;
            case 1:
                boolean z2 = this.flag;
                DefaultAnalyticsCollector.M(this.eventTime, z2, (AnalyticsListener) obj);
                return;
            case 2:
                boolean z3 = this.flag;
                DefaultAnalyticsCollector.t0(this.eventTime, z3, (AnalyticsListener) obj);
                return;
            default:
                boolean z4 = this.flag;
                DefaultAnalyticsCollector.U(this.eventTime, z4, (AnalyticsListener) obj);
                return;
        }
    }
}
