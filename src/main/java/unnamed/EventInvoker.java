/*
 * Stores an analytics event time, an int and a boolean so they can later be delivered to each
 * analytics listener in a listener set. The kind field picks one of three static collector
 * methods, and all three receive the same arguments.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class EventInvoker implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int index;

    /**
     * The argument order is eventTime, index, kind, flag; the three-argument constructor below
     * fixes kind at 1.
     */
    public EventInvoker(AnalyticsListener.EventTime eventTime, int index, int kind, boolean flag) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
        this.index = index;

    }

    /**
     * kind 0 calls n0, kind 1 calls j0, and any other value calls G. Each gets the event time,
     * index, flag and the listener passed in.
     */
    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0: {
                int index = this.index;
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.n0(this.eventTime, index, this.flag, listener);
                return;
            }
            case 1: {
                boolean flag = this.flag;
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.j0(this.eventTime, this.index, flag, listener);
                return;
            }
            default: {
                int index = this.index;
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.G(this.eventTime, index, this.flag, listener);
                return;
            }
        }
    }

    /**
     * Shorthand for kind 1, so invoke always goes to j0.
     */
    public EventInvoker(AnalyticsListener.EventTime eventTime, int index, boolean flag) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.index = index;
        this.flag = flag;
    }

}
