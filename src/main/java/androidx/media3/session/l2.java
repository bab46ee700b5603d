/*
 * Consumer that takes a ListenableFuture and passes it, with a stored ControllerInfo and int, to
 * one of two MediaSessionStub helpers chosen by the selector.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

public final class l2 implements Consumer {
    /**
     * A selector of 0 routes to B0; any other value routes to w1.
     */
    public final int s;
    public final MediaSession.ControllerInfo y;
    public final int z;

    /**
     * The second argument becomes the forwarded int z, and the third becomes the selector s.
     */
    public l2(MediaSession.ControllerInfo controllerInfo, int i, int i2) {
        this.s = i2;
        this.y = controllerInfo;
        this.z = i;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.s) {
            case 0:
                MediaSessionStub.B0(this.y, this.z, (ListenableFuture) obj);
                break;
            default:
                MediaSessionStub.w1(this.y, this.z, (ListenableFuture) obj);
                break;
        }
    }
}
