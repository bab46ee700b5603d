/*
 * Binds a MediaControllerImplBase and one boolean for use as a listener event or as a remote
 * session task, with the selector choosing the controller helper. invoke lists only selector 1;
 * run lists 0 and 2. Every other value goes to that method's default, so an instance dispatched
 * through the wrong role still calls a helper.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class o implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event<Player.Listener> {
    public final int s;
    public final MediaControllerImplBase y;
    public final boolean z;

    /**
     * The flag comes second and the selector last.
     */
    public o(MediaControllerImplBase mediaControllerImplBase, boolean z, int i) {
        this.s = i;
        this.y = mediaControllerImplBase;
        this.z = z;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Player.Listener listener) {
        switch (this.s) {
            case 1:
                MediaControllerImplBase.k0(this.y, this.z, listener);
                return;
            // Also taken by selectors 0 and 2, which run treats as distinct cases.
            default:
                MediaControllerImplBase.e(this.y, this.z, listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession session, int i) {
        switch (this.s) {
            case 0:
                MediaControllerImplBase.i(this.y, this.z, session, i);
                return;
            case 2:
                MediaControllerImplBase.o0(this.y, this.z, session, i);
                return;
            // Also taken by selector 1, which invoke treats as its own case.
            default:
                MediaControllerImplBase.c0(this.y, this.z, session, i);
                return;
        }
    }
}
