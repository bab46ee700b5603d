/*
 * Remote session task that binds a MediaControllerImplBase and two ints. It forwards them, with
 * the session and int supplied by the caller, to y for selector 0, v0 for 1, and h0 otherwise.
 */
package androidx.media3.session;

public final class p implements MediaControllerImplBase.RemoteSessionTask {
    public final int s;
    public final MediaControllerImplBase y;
    public final int z;
    public final int A;

    /**
     * The two forwarded ints come after the controller, and the selector is last.
     */
    public p(MediaControllerImplBase mediaControllerImplBase, int i, int i2, int i3) {
        this.s = i3;
        this.y = mediaControllerImplBase;
        this.z = i;
        this.A = i2;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession session, int i) {
        switch (this.s) {
            case 0:
                MediaControllerImplBase.y(this.y, this.z, this.A, session, i);
                return;
            case 1:
                MediaControllerImplBase.v0(this.y, this.z, this.A, session, i);
                return;
            default:
                MediaControllerImplBase.h0(this.y, this.z, this.A, session, i);
                return;
        }
    }
}
