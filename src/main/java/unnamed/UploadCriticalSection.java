/*
 * Critical section that runs one call on the uploader's c for a given transport context and
 * returns its result from execute. Selector 0 calls R; any other value calls e0. All fields are
 * fixed at construction, so repeated executes repeat the same call.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int kind;

    @Override
    public final Object execute() {
        int i = this.kind;
        TransportContext transportContext = this.transportContext;
        Uploader uploader = this.uploader;
        switch (i) {
            case 0:
                // The transport context is the only argument passed in either branch.
                return uploader.c.R(transportContext);
            default:
                return uploader.c.e0(transportContext);
        }
    }

    public UploadCriticalSection(Uploader uploader, TransportContext transportContext, int i) {
        this.kind = i;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }
}
