/*
 * Defers one analytics callback until ListenerSet hands it to each registered AnalyticsListener.
 * It captures an event time, an int and two longs. invoke passes them, with the listener, to
 * DefaultAnalyticsCollector.c for kind 0 and to DefaultAnalyticsCollector.q for every other kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final /* synthetic */ class AnalyticsEventInvoker3 implements ListenerSet.Event {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AnalyticsListener.EventTime time;
    public final /* synthetic */ int value;
    public final /* synthetic */ long first;
    public final /* synthetic */ long second;

    @Override
    public final void invoke(final Object o) {
        switch (this.kind) {
            default: {
                final long second = this.second;
                DefaultAnalyticsCollector.q(this.time, this.value, this.first, second, (AnalyticsListener)o);
                return;
            }
            case 0: {
                final long second2 = this.second;
                DefaultAnalyticsCollector.c(this.time, this.value, this.first, second2, (AnalyticsListener)o);
                return;
            }
        }
    }

    public /* synthetic */ AnalyticsEventInvoker3(final AnalyticsListener.EventTime time, final int value, final long first, final long second, final int kind) {
        this.kind = kind;
        this.time = time;
        this.value = value;
        this.first = first;
        this.second = second;
    }
}
