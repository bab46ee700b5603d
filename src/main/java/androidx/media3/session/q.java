/*
 * Holds two untyped slots and a boolean for use as a legacy session task or a remote session task.
 * The legacy run ignores the selector and always treats the slots as a MediaSessionLegacyStub and
 * a MediaItem. The remote run casts y to MediaControllerImplBase and uses the selector to read A
 * as a MediaItem for 0, AudioAttributes for 1, or a List otherwise.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;

import java.util.List;

public final class q implements MediaControllerImplBase.RemoteSessionTask, MediaSessionLegacyStub.SessionTask {
    public final int s;
    public final Object y;
    public final Object A;
    public final boolean z;

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.x((MediaSessionLegacyStub) this.y, (MediaItem) this.A, this.z, controllerInfo);
    }

    /**
     * Arguments are the selector, then y, then A, then the flag.
     */
    public q(int i, Object obj, Object obj2, boolean z) {
        this.s = i;
        this.y = obj;
        this.A = obj2;
        this.z = z;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession session, int i) {
        switch (this.s) {
            case 0:
                MediaControllerImplBase.P0((MediaControllerImplBase) this.y, (MediaItem) this.A, this.z, session, i);
                return;
            case 1:
                MediaControllerImplBase.O((MediaControllerImplBase) this.y, (AudioAttributes) this.A, this.z, session, i);
                return;
            // Any selector other than 0 or 1 lands here, and A must then hold a List.
            default:
                MediaControllerImplBase.j0((MediaControllerImplBase) this.y, (List) this.A, this.z, session, i);
                return;
        }
    }
}
