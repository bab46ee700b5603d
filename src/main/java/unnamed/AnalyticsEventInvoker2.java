/*
 * Carries one analytics event time and one string to every listener in a media3 ListenerSet. For
 * each listener, invoke casts it to AnalyticsListener and passes the event time, the string and
 * the listener to a DefaultAnalyticsCollector static method. It uses p0 for variant 0 and e0 for
 * any other variant.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {

    public final int variant;

    public final AnalyticsListener.EventTime eventTime;

    public final String value;

    /**
     * The variant comes last in the constructor, yet it is the selector that invoke switches on.
     */
    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, String str, int i) {
        this.variant = i;
        this.eventTime = eventTime;
        this.value = str;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                String str = this.value;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.p0(this.eventTime, str, analyticsListener);
                return;
            default:
                String str2 = this.value;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.e0(this.eventTime, str2, analyticsListener2);
                return;
        }
    }
}
