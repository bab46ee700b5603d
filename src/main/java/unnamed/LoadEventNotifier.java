/*
 * A ListenerSet event that carries one load event's time, LoadEventInfo and MediaLoadData. Each
 * time the set invokes it, it passes those three values and the given listener to one static
 * DefaultAnalyticsCollector method. eventType, fixed at construction, chooses that method.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadEventNotifier implements ListenerSet.Event {
    /**
     * 0 selects s0 and 1 selects s. Every other value, including negatives, selects Z.
     */
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData loadData;

    /**
     * eventType comes last in the argument list, although it is stored first.
     */
    public LoadEventNotifier(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.loadInfo = loadEventInfo;
        this.loadData = mediaLoadData;
    }

    /**
     * The set supplies obj. The cast throws ClassCastException if it is not an AnalyticsListener.
     * The same captured data goes to every listener the event is invoked with.
     */
    public final void invoke(Object obj) {
        switch (eventType) {
            case 0: {
                MediaLoadData mediaLoadData = this.loadData;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.s0(this.eventTime, this.loadInfo, mediaLoadData, analyticsListener);
                return;
            }
            case 1: {
                MediaLoadData mediaLoadData = this.loadData;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.s(this.eventTime, this.loadInfo, mediaLoadData, analyticsListener);
                return;
            }
            default: {
                MediaLoadData mediaLoadData = this.loadData;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.Z(this.eventTime, this.loadInfo, mediaLoadData, analyticsListener);
                return;
            }
        }
    }
}
