/*
 * Wraps one analytics callback as a ListenerSet event. The constructor stores an event time, an
 * exception and a selector. Each invoke passes those two values and the listener to one static
 * DefaultAnalyticsCollector method, chosen by the selector.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker4 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;
    /**
     * Read on every invoke: 0, 1 and 2 pick k, d0 and Y, and any other value, negative ones
     * included, falls to l0.
     */
    public final int kind;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The listener arrives as Object and is cast to AnalyticsListener in every branch, so a
        // listener of another type fails with ClassCastException.
        int i = this.kind;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        Exception exc = this.exception;
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.k(eventTime, exc, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.d0(eventTime, exc, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.Y(eventTime, exc, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.l0(eventTime, exc, (AnalyticsListener) obj);
                return;
        }
    }

    public AnalyticsEventInvoker4(AnalyticsListener.EventTime eventTime, Exception exc, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.exception = exc;
    }
}
