/*
 * Stores an event time, a format and a decoder reuse evaluation. When the listener set invokes it
 * for one listener, it passes all three values and that listener to one static
 * DefaultAnalyticsCollector method. The mode picks the method: V for mode 0 and w for any other
 * value.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

/** Forwards a format change with its decoder reuse evaluation to an {@link AnalyticsListener}. */
public final class AnalyticsEventInvoker6 implements ListenerSet.Event {
    /**
     * Only 0 is told apart; every other value takes the default branch.
     */
    public final int mode;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;

    public AnalyticsEventInvoker6(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int i) {
        this.mode = i;
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = decoderReuseEvaluation;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The listener argument is cast to AnalyticsListener, so an object of another type
                // throws ClassCastException here.
                DefaultAnalyticsCollector.V(this.eventTime, this.format, this.evaluation, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.w(this.eventTime, this.format, this.evaluation, (AnalyticsListener) obj);
                return;
        }
    }
}
