/*
 * Runnable that defers a call on a MediaLibrarySessionImpl with a future and a controller. A
 * selector of 0 calls Q; any other value calls M.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class n1 implements Runnable {
    public final int s;
    public final MediaLibrarySessionImpl y;
    public final ListenableFuture z;
    public final MediaSession.ControllerInfo A;

    /**
     * The final int is the selector, not a value passed to the helper.
     */
    public n1(MediaLibrarySessionImpl mediaLibrarySessionImpl, ListenableFuture listenableFuture, MediaSession.ControllerInfo controllerInfo, int i) {
        this.s = i;
        this.y = mediaLibrarySessionImpl;
        this.z = listenableFuture;
        this.A = controllerInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.s) {
            case 0:
                MediaLibrarySessionImpl.Q(this.y, this.z, this.A);
                return;
            default:
                MediaLibrarySessionImpl.M(this.y, this.z, this.A);
                return;
        }
    }
}
