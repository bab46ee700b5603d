/*
 * Runnable with four untyped slots and a flag, choosing among three deferred calls by the
 * selector. Selector 0 updates MediaNotificationManager using an ImmutableList and a p0 callback.
 * Selector 1 calls back into MediaSessionImpl$1 with items, a controller and player commands. Any
 * other value hands a connection request to the MediaSessionServiceStub.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.session.legacy.MediaSessionManager;

import com.google.common.collect.ImmutableList;

public final class q1 implements Runnable {
    public final int s;
    public final Object z;
    public final Object A;
    public final Object B;
    public final Object C;
    public final boolean y;

    /**
     * The flag comes fifth and the selector last; the four objects fill z, A, B and C in order.
     */
    public q1(Object obj, Object obj2, Object obj3, Object obj4, boolean z, int i) {
        this.s = i;
        this.z = obj;
        this.A = obj2;
        this.B = obj3;
        this.C = obj4;
        this.y = z;
    }

    /**
     * Fixes the selector at 1 and takes the flag third, so its argument order differs from the
     * general constructor.
     */
    public q1(MediaSessionImpl$1 sessionCallback, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition, boolean z, MediaSession.ControllerInfo controllerInfo, Player.Commands commands) {
        this.s = 1;
        this.z = sessionCallback;
        this.A = mediaItemsWithStartPosition;
        this.y = z;
        this.B = controllerInfo;
        this.C = commands;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.s;
        boolean z = this.y;
        switch (i) {
            case 0:
                // C must hold a p0 instance, which the notification manager uses as its
                // notification-changed callback.
                MediaNotificationManager.e((MediaNotificationManager) this.z, (MediaSession) this.A, (ImmutableList) this.B, (p0) this.C, z);
                return;
            case 1:
                MediaSessionImpl$1.a((MediaSessionImpl$1) this.z, (MediaSession.MediaItemsWithStartPosition) this.A, z, (MediaSession.ControllerInfo) this.B, (Player.Commands) this.C);
                return;
            default:
                // Expects z to be the service stub, A the IMediaController, B the RemoteUserInfo
                // and C the ConnectionRequest.
                MediaSessionService.MediaSessionServiceStub.u0((MediaSessionService.MediaSessionServiceStub) this.z, (IMediaController) this.A, (MediaSessionManager.RemoteUserInfo) this.B, (ConnectionRequest) this.C, z);
                return;
        }
    }
}
