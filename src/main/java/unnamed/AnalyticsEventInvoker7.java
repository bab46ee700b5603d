/*
 * Holds an event time and an audio track configuration so that a ListenerSet can deliver them to
 * each AnalyticsListener. invoke casts each listener and hands it, with both stored values, to
 * DefaultAnalyticsCollector.p for kind 0 or to h0 for any other kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AnalyticsEventInvoker7 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final AudioSink.AudioTrackConfig trackConfig;

    public AnalyticsEventInvoker7(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.trackConfig = audioTrackConfig;
    }

    @Override
    public final void invoke(Object obj) {
        // Every non-zero kind reaches the default branch, not just 1.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.p(this.eventTime, this.trackConfig, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.h0(this.eventTime, this.trackConfig, (AnalyticsListener) obj);
                return;
        }
    }
}
