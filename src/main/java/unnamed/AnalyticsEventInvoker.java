/*
 * Adapts one stored event time and one set of decoder counters into a ListenerSet event. Each
 * invoke call casts the listener to AnalyticsListener and passes all three to one of four static
 * DefaultAnalyticsCollector helpers, picked by the kind code fixed at construction.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int kind;
    public final DecoderCounters counters;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.counters = decoderCounters;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kinds 0, 1 and 2 each select their own helper. Any other value, negative ones included,
        // falls to the default branch.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.J(this.eventTime, this.counters, (AnalyticsListener) obj);
                break;
            case 1:
                DefaultAnalyticsCollector.C(this.eventTime, this.counters, (AnalyticsListener) obj);
                break;
            case 2:
                DefaultAnalyticsCollector.S(this.eventTime, this.counters, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.B(this.eventTime, this.counters, (AnalyticsListener) obj);
                break;
        }
    }
}
