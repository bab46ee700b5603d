/*
 * Wraps an event time and its media load data so a ListenerSet can deliver one load event to each
 * registered AnalyticsListener. The mode fixed at construction picks which static
 * DefaultAnalyticsCollector method gets the pair.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;
    public final int mode;

    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int i) {
        this.mode = i;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Mode 0 goes to I, and any other value, not only 1, goes to q0. The listener is cast
        // first, so an object that is not an AnalyticsListener throws ClassCastException.
        switch (this.mode) {
            case 0:
                DefaultAnalyticsCollector.I(this.eventTime, this.mediaLoadData, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.q0(this.eventTime, this.mediaLoadData, (AnalyticsListener) obj);
                return;
        }
    }
}
