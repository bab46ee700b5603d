/*
 * Carries two ints and forwards them in two roles. As a listener event it always calls
 * MediaControllerImplBase.t and ignores the selector. As a consumer it calls m1 for selector 1 and
 * v1 for anything else.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class n implements ListenerSet.Event<Player.Listener>, Consumer<PlayerWrapper> {
    public final int s;
    public final int y;
    public final int z;

    /**
     * The first two ints become the forwarded pair y and z, and the third is the selector.
     */
    public n(int i, int i2, int i3) {
        this.s = i3;
        this.y = i;
        this.z = i2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Player.Listener listener) {
        MediaControllerImplBase.t(this.y, this.z, listener);
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(PlayerWrapper playerWrapper) {
        switch (this.s) {
            case 1:
                MediaSessionStub.m1(this.y, this.z, playerWrapper);
                return;
            default:
                MediaSessionStub.v1(this.y, this.z, playerWrapper);
                return;
        }
    }
}
