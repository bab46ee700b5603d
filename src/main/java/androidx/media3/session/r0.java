/*
 * Carries one int, one long and one untyped object. Each of its three interfaces sends them to its
 * own helper, and the int is passed as a plain argument rather than used as a selector. The stored
 * object must match the interface used: a List for SessionTask, a MediaSessionStub for
 * ControllerPlayerTask, and a MediaControllerImplBase for RemoteSessionTask.
 */
package androidx.media3.session;

import java.util.List;

public final class r0 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.ControllerPlayerTask, MediaSessionStub.SessionTask {
    public final int s;
    public final Object z;
    public final long y;

    /**
     * Order is the int, the long, then the object.
     */
    public r0(int i, long j, Object obj) {
        this.s = i;
        this.z = obj;
        this.y = j;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // Returns the helper's result as the task result, with the list placed first.
        return MediaSessionStub.y1((List) this.z, this.s, this.y, mediaSessionImpl, controllerInfo, i);
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        // Also passes along the player wrapper and controller supplied by the caller.
        MediaSessionStub.b1((MediaSessionStub) this.z, this.s, this.y, playerWrapper, controllerInfo);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession session, int i) {
        MediaControllerImplBase.s0((MediaControllerImplBase) this.z, this.s, this.y, session, i);
    }
}
