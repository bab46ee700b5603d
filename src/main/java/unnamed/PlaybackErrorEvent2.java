/*
 * Binds an event time and a PlaybackException so that a ListenerSet can hand them to each
 * AnalyticsListener through one of two DefaultAnalyticsCollector static methods. Kind 0 uses R;
 * every other kind uses g.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class PlaybackErrorEvent2 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    public PlaybackErrorEvent2(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.error = playbackException;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.R(this.eventTime, this.error, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.g(this.eventTime, this.error, (AnalyticsListener) listener);
                return;
        }
    }
}
