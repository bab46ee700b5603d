/*
 * A single object that fills two library callback roles, depending on which interface method is
 * called. As a critical section, it calls d.a on the uploader with the transport context and index
 * + 1, then returns null. As a listener-set event, it passes the event time, media item, index and
 * the given listener to DefaultAnalyticsCollector.m0.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DeferredEventAction implements ListenerSet.Event, SynchronizationGuard.CriticalSection {
    public final Object target;
    public final Object payload;
    /**
     * m0 receives the index unchanged, but d.a receives it plus one, so an index of 0 arrives
     * there as 1.
     */
    public final int index;

    public DeferredEventAction(Object target, Object payload, int index) {
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    // SynchronizationGuard.CriticalSection.execute (target=Uploader, payload=TransportContext)
    @Override
    public Object execute() {
        Uploader uploader = (Uploader) target;
        TransportContext transportContext = (TransportContext) payload;
        uploader.d.a(transportContext, index + 1);
        return null;
    }

    // ListenerSet.Event.invoke (target=EventTime, payload=MediaItem)
    @Override
    public void invoke(Object listener) {
        // The fields are final, so every listener this event is invoked with receives the same
        // event time, item and index.
        DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime) target, (MediaItem) payload, index, (AnalyticsListener) listener);
    }
}
