/*
 * Carries an analytics event time, a string and two long values so a ListenerSet can later hand
 * them to each AnalyticsListener it holds; invoke casts its argument to AnalyticsListener and
 * passes it with the stored values to one of two static DefaultAnalyticsCollector methods.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker5 implements ListenerSet.Event {
   public final int kind;
   public final AnalyticsListener.EventTime eventTime;
   public final String label;
   public final long first;
   public final long second;

   public AnalyticsEventInvoker5(AnalyticsListener.EventTime eventTime, String label, long first, long second, int kind) {
      this.kind = kind;
      this.eventTime = eventTime;
      this.label = label;
      this.first = first;
      this.second = second;
   }

   public final void invoke(Object listenerArg) {
      long second = this.second;
      AnalyticsListener listener = (AnalyticsListener)listenerArg;
      // Kind 0 selects f; every other kind value selects y.
      switch (this.kind) {
         case 0:
            DefaultAnalyticsCollector.f(this.eventTime, this.label, this.first, second, listener);
            break;
         default:
            DefaultAnalyticsCollector.y(this.eventTime, this.label, this.first, second, listener);
      }

   }
}
