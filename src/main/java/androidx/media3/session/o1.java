/*
 * Runnable with three untyped slots and an int, choosing among three deferred calls by the
 * selector. These are a MediaNotificationManager update, a legacy stub callback, and a
 * MediaSessionStub task run through H1. Each branch casts the slots to the types its helper needs.
 */
package androidx.media3.session;

import java.util.List;

public final class o1 implements Runnable {
    public final int s;
    public final Object z;
    public final int y;
    public final Object A;
    public final Object B;

    /**
     * The first int is the forwarded value y, the second is the selector, and the three objects
     * fill z, A and B in order.
     */
    public o1(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.s = i2;
        this.z = obj;
        this.y = i;
        this.A = obj2;
        this.B = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.s) {
            case 0:
                MediaNotificationManager.a((MediaNotificationManager) this.z, this.y, (MediaSession) this.A, (MediaNotification) this.B);
                return;
            case 1:
                MediaSessionLegacyStub$2.a((MediaSessionLegacyStub$2) this.z, this.y, (List) this.A, (MediaSession.ControllerInfo) this.B);
                return;
            default:
                // Unlike the other branches, this one passes the int last, after the session and
                // controller.
                MediaSessionStub.H1((MediaSessionStub.SessionTask) this.z, (MediaSessionImpl) this.A, (MediaSession.ControllerInfo) this.B, this.y);
                return;
        }
    }

    /**
     * Fixes the selector at 2, so only the default branch runs.
     */
    public o1(MediaSessionStub.SessionTask sessionTask, MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        this.s = 2;
        this.z = sessionTask;
        this.A = mediaSessionImpl;
        this.B = controllerInfo;
        this.y = i;
    }
}
