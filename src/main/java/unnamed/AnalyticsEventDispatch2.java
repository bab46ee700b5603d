/*
 * Holds one event's values so a ListenerSet can deliver them later. The constructor captures the
 * values. Each call to invoke takes one listener, casts it to AnalyticsListener and hands it,
 * together with the captured values, to DefaultAnalyticsCollector.O.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatch2 implements ListenerSet.Event {

    /**
     * All fields are final, so every listener given this event sees identical values.
     */
    public final AnalyticsListener.EventTime eventTime;
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    public AnalyticsEventDispatch2(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        Player.PositionInfo newPosition = this.newPosition;
        // Throws ClassCastException if the set holds a listener of another type.
        AnalyticsListener listener = (AnalyticsListener) obj;
        // The argument order differs from the constructor's: reason moves from last place to
        // second, right after eventTime.
        DefaultAnalyticsCollector.O(this.eventTime, this.reason, this.oldPosition, newPosition, listener);
    }
}
