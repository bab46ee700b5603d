/*
 * Binds a MediaControllerImplBase and one int so that one object can serve as a listener event or
 * as a remote session task. The selector s picks which static controller helper is called. The two
 * methods use separate selector sets: invoke lists 3, 4, 6, 7 and 9, while run lists 0, 1, 2, 5
 * and 8. In run, the session and int from the caller are appended after the stored pair.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class m implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event<Player.Listener> {
    /**
     * Each switch sends unlisted values to its default. For example, an instance built with
     * selector 0 for run but dispatched through invoke calls f instead of failing.
     */
    public final int s;
    public final MediaControllerImplBase y;
    public final int z;

    /**
     * The forwarded int comes second and the selector comes last.
     */
    public m(MediaControllerImplBase mediaControllerImplBase, int i, int i2) {
        this.s = i2;
        this.y = mediaControllerImplBase;
        this.z = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Player.Listener listener) {
        switch (this.s) {
            case 3:
                MediaControllerImplBase.Q0(this.y, this.z, listener);
                return;
            case 4:
                MediaControllerImplBase.i1(this.y, this.z, listener);
                return;
            case 6:
                MediaControllerImplBase.o(this.y, this.z, listener);
                return;
            case 7:
                MediaControllerImplBase.x0(this.y, this.z, listener);
                return;
            case 9:
                MediaControllerImplBase.r(this.y, this.z, listener);
                return;
            // Catches every selector not listed above, including 0, 1, 2, 5 and 8.
            default:
                MediaControllerImplBase.f(this.y, this.z, listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession session, int i) {
        switch (this.s) {
            case 0:
                MediaControllerImplBase.g(this.y, this.z, session, i);
                return;
            case 1:
                MediaControllerImplBase.L0(this.y, this.z, session, i);
                return;
            case 2:
                MediaControllerImplBase.J0(this.y, this.z, session, i);
                return;
            case 5:
                MediaControllerImplBase.U(this.y, this.z, session, i);
                return;
            case 8:
                MediaControllerImplBase.q0(this.y, this.z, session, i);
                return;
            // Catches every selector not listed above, including 3, 4, 6, 7 and 9.
            default:
                MediaControllerImplBase.Z0(this.y, this.z, session, i);
                return;
        }
    }
}
