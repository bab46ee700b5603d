/*
 * Serves as either a media3 listener event or a sample-eviction rule for a sliding bandwidth
 * statistic, depending on how it was built. The three-argument constructor stores an event time, a
 * long and a kind for invoke; the clock constructor fixes kind 4 for shouldEvictSample. The shared
 * target field is cast for the role in use, so calling invoke on a clock-built instance fails the
 * EventTime cast.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class AnalyticsEventDispatcher implements ListenerSet.Event, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {

    /**
     * Values 0, 1 and 2 pick a specific collector call in invoke; every other value, 4 included,
     * takes the default branch.
     */
    public final int kind;
    public final Object target;
    public final long timeWindow;

    // Kind 4 acts as the sample eviction function
    public AnalyticsEventDispatcher(long timeWindow, Clock clock) {
        this.kind = 4;
        this.timeWindow = timeWindow;
        this.target = clock;
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            case 0:
                // Each branch passes the stored event time, the long and the listener, in that
                // order, to a different collector method.
                DefaultAnalyticsCollector.W((AnalyticsListener.EventTime) target, timeWindow, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.x((AnalyticsListener.EventTime) target, timeWindow, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.j((AnalyticsListener.EventTime) target, timeWindow, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.i((AnalyticsListener.EventTime) target, timeWindow, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public boolean shouldEvictSample(Deque deque) {
        // The stored long and clock go to the statistic's helper together with the sample deque,
        // and its answer decides eviction.
        return SlidingWeightedAverageBandwidthStatistic.a(timeWindow, (Clock) target, deque);
    }

    public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, long timeWindow, int kind) {
        this.kind = kind;
        this.target = eventTime;
        this.timeWindow = timeWindow;
    }
}
