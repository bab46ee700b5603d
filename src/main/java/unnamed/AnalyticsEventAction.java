/*
 * Wraps one of two DefaultAnalyticsCollector dispatches as a ListenerSet event, so each listener
 * in the set receives the same event time, window index and position. The constructor used fixes
 * kind, and invoke uses kind to pick the static call.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventAction implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final long positionMs;

    /**
     * Chosen when the long argument comes before the int; sets kind 1, which routes to
     * DefaultAnalyticsCollector.a0.
     */
    public AnalyticsEventAction(AnalyticsListener.EventTime eventTime, long position, int windowIndex) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.positionMs = position;
        this.windowIndex = windowIndex;
    }

    /**
     * The int-then-long order sets kind 0, which routes to DefaultAnalyticsCollector.e.
     */
    public AnalyticsEventAction(AnalyticsListener.EventTime eventTime, int windowIndex, long positionMs) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    @Override
    public void invoke(java.lang.Object value) {
        if (this.kind != 0) {
            int i = this.windowIndex;
            AnalyticsListener listener = (AnalyticsListener) value;
            DefaultAnalyticsCollector.a0(this.eventTime, i, this.positionMs, listener);
            return;
        }
        long j = this.positionMs;
        AnalyticsListener listener2 = (AnalyticsListener) value;
        DefaultAnalyticsCollector.e(this.eventTime, this.windowIndex, j, listener2);
    }
}
