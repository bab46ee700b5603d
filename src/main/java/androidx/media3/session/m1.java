/*
 * Runnable that defers one call on a MediaLibrarySessionImpl, passing a future, a controller and
 * an int. A selector of 0 calls O, and any other value calls N.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class m1 implements Runnable {
    public final int s;
    public final MediaLibrarySessionImpl y;
    public final ListenableFuture z;
    public final MediaSession.ControllerInfo A;
    public final int B;

    /**
     * The last parameter is the selector; the one before it is the int forwarded to the helper.
     */
    public m1(MediaLibrarySessionImpl mediaLibrarySessionImpl, ListenableFuture listenableFuture, MediaSession.ControllerInfo controllerInfo, int i, int i2) {
        this.s = i2;
        this.y = mediaLibrarySessionImpl;
        this.z = listenableFuture;
        this.A = controllerInfo;
        this.B = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.s) {
            case 0:
                MediaLibrarySessionImpl.O(this.y, this.z, this.A, this.B);
                return;
            default:
                MediaLibrarySessionImpl.N(this.y, this.z, this.A, this.B);
                return;
        }
    }
}
