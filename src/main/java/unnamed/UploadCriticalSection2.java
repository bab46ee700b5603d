/*
 * Runs as a SynchronizationGuard critical section. execute passes the stored events to S on the
 * uploader's EventStore. It then calls s0 with the sum of uploader.g.a() and the stored delay,
 * together with the transport context, and returns null.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection2 implements SynchronizationGuard.CriticalSection {
    public final Iterable events;
    public final Uploader uploader;
    public final TransportContext transportContext;
    /**
     * Added to the value of uploader.g.a(), so it must be in that value's unit.
     */
    public final long nextRequestDelay;

    public UploadCriticalSection2(final Uploader uploader, final Iterable events, final TransportContext transportContext, final long nextRequestDelay) {
        this.uploader = uploader;
        this.events = events;
        this.transportContext = transportContext;
        this.nextRequestDelay = nextRequestDelay;
    }

    @Override
    public final Object execute() {
        final Uploader uploader = this.uploader;
        final EventStore c = uploader.c;
        // Runs before the s0 call; the two store calls are made in this order inside the one
        // critical section.
        c.S(this.events);
        // The sum is taken when execute runs, not at construction: a value of 1000 from
        // uploader.g.a() plus a delay of 500 passes 1500.
        c.s0(uploader.g.a() + this.nextRequestDelay, this.transportContext);
        return null;
    }
}
