/*
 * Binds an analytics event time and a MediaMetadata value into a ListenerSet event, so that when
 * the set delivers it to a listener, one of two static DefaultAnalyticsCollector methods receives
 * the time, the metadata and that listener.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsMetadataEvent implements ListenerSet.Event {

    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata metadata;

    public AnalyticsMetadataEvent(AnalyticsListener.EventTime eventTime, MediaMetadata metadata, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.metadata = metadata;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 routes to A and every other value, not only 1, routes to n; the cast throws
        // ClassCastException if the delivered object is not an AnalyticsListener.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.A(this.eventTime, this.metadata, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.n(this.eventTime, this.metadata, (AnalyticsListener) obj);
                return;
        }
    }
}
