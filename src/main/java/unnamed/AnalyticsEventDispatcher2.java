/*
 * Bundles an analytics event time and one int so that a media3 ListenerSet can deliver them later.
 * ListenerSet calls invoke with each registered listener. The variant chooses which of six static
 * DefaultAnalyticsCollector helpers receives the event time, the int and that listener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatcher2 implements ListenerSet.Event {
    /**
     * Values 0 to 4 each select their own helper. Any other value, such as 5 or -1, takes the
     * default branch and calls r0.
     */
    public final int variant;
    public final int value;
    public final AnalyticsListener.EventTime eventTime;

    /**
     * Parameter order is event time, then the value, then the variant, which differs from the
     * field order.
     */
    public AnalyticsEventDispatcher2(AnalyticsListener.EventTime eventTime, int i, int i2) {
        this.variant = i2;
        this.eventTime = eventTime;
        this.value = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                AnalyticsListener.EventTime eventTime1 = this.eventTime;
                int i = this.value;
                // The listener is cast without a check, so an object that is not an
                // AnalyticsListener throws ClassCastException. The branches differ only in which
                // helper they call.
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.E(eventTime1, i, analyticsListener);
                return;
            case 1:
                AnalyticsListener.EventTime eventTime2 = this.eventTime;
                int i3 = this.value;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.K(eventTime2, i3, analyticsListener2);
                return;
            case 2:
                AnalyticsListener.EventTime eventTime3 = this.eventTime;
                int i4 = this.value;
                AnalyticsListener analyticsListener3 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.r(eventTime3, i4, analyticsListener3);
                return;
            case 3:
                AnalyticsListener.EventTime eventTime4 = this.eventTime;
                int i6 = this.value;
                AnalyticsListener analyticsListener4 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.d(eventTime4, i6, analyticsListener4);
                return;
            case 4:
                AnalyticsListener.EventTime eventTime5 = this.eventTime;
                int i7 = this.value;
                AnalyticsListener analyticsListener5 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.T(eventTime5, i7, analyticsListener5);
                return;
            default:
                AnalyticsListener.EventTime eventTime6 = this.eventTime;
                int i9 = this.value;
                AnalyticsListener analyticsListener6 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.r0(eventTime6, i9, analyticsListener6);
                return;
        }
    }
}
