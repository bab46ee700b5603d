/*
 * Carries one boolean and a selector int, and hands the boolean on to a static helper in one of
 * three roles: a player listener event, a remote controller task or a player-wrapper consumer. The
 * invoke path always calls the same controller helper and ignores the selector. The run and accept
 * paths each switch on the selector to choose a helper and pass along the arguments they receive.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class l0 implements ListenerSet.Event<Player.Listener>, MediaSessionImpl.RemoteControllerTask, Consumer<PlayerWrapper> {
    /**
     * The selector only matters in run and accept; each switch sends any value it does not list to
     * its default helper rather than failing.
     */
    public final int s;
    public final boolean y;

    /**
     * The flag comes first and the selector second, the reverse of the field order.
     */
    public l0(boolean z, int i) {
        this.s = i;
        this.y = z;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Player.Listener listener) {
        MediaControllerImplBase.b(this.y, listener);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        switch (this.s) {
            case 1:
                MediaSessionImpl.PlayerListener.p(this.y, controllerCb, i);
                break;
            case 2:
                MediaSessionImpl.PlayerListener.n(this.y, controllerCb, i);
                break;
            // The default branch also takes selectors meant for accept, such as 4, so a mismatched
            // selector quietly calls w.
            default:
                MediaSessionImpl.PlayerListener.w(this.y, controllerCb, i);
                break;
        }
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(PlayerWrapper playerWrapper) {
        switch (this.s) {
            case 4:
                MediaSessionStub.s1(this.y, playerWrapper);
                break;
            case 5:
                MediaSessionStub.H0(this.y, playerWrapper);
                break;
            default:
                MediaSessionStub.j1(this.y, playerWrapper);
                break;
        }
    }
}
