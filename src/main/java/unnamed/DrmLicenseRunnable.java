/*
 * Bundles a DrmSession, an OfflineLicenseHelper and a SettableFuture so that one of three static
 * OfflineLicenseHelper methods, e, a or c, can run later as a Runnable, picked by mode. The
 * three-argument constructor always selects mode 1. The four-argument constructor takes the mode
 * from the caller, and any value other than 0 or 1 falls to c.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.google.common.util.concurrent.SettableFuture;

public final class DrmLicenseRunnable implements Runnable {
    public final int mode;
    public final OfflineLicenseHelper helper;
    public final DrmSession session;
    public final SettableFuture future;

    public DrmLicenseRunnable(DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper, SettableFuture settableFuture) {
        this.mode = 1;
        this.helper = offlineLicenseHelper;
        this.session = drmSession;
        this.future = settableFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                OfflineLicenseHelper.e(this.session, this.helper, this.future);
                return;
            case 1:
                DrmSession drmSession = this.session;
                SettableFuture settableFuture = this.future;
                OfflineLicenseHelper.a(drmSession, this.helper, settableFuture);
                return;
            default:
                OfflineLicenseHelper.c(this.session, this.helper, this.future);
                return;
        }
    }

    /**
     * The argument order differs from the first constructor: helper, future, session, then mode.
     */
    public DrmLicenseRunnable(OfflineLicenseHelper offlineLicenseHelper, SettableFuture settableFuture, DrmSession drmSession, int i) {
        this.mode = i;
        this.helper = offlineLicenseHelper;
        this.future = settableFuture;
        this.session = drmSession;
    }
}
