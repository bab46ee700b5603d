/*
 * Runnable built by one of two constructors, each of which fixes the selector. Selector 0 defers a
 * MediaNotificationManager call with a session, a notification and a flag. Selector 1 defers a
 * legacy stub callback with items and a start position, a flag and a controller.
 */
package androidx.media3.session;

public final class p1 implements Runnable {
    public final int s;
    public final Object z;
    public final Object A;
    public final Object B;
    public final boolean y;

    /**
     * Sets the selector to 0 and stores the notification in B.
     */
    public p1(MediaNotificationManager mediaNotificationManager, MediaSession mediaSession, MediaNotification mediaNotification, boolean z) {
        this.s = 0;
        this.z = mediaNotificationManager;
        this.A = mediaSession;
        this.B = mediaNotification;
        this.y = z;
    }

    /**
     * Sets the selector to 1 and stores the controller info in B, so B's type depends on the
     * constructor used.
     */
    public p1(MediaSessionLegacyStub$1 stubCallback, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition, boolean z, MediaSession.ControllerInfo controllerInfo) {
        this.s = 1;
        this.z = stubCallback;
        this.A = mediaItemsWithStartPosition;
        this.y = z;
        this.B = controllerInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both fields are read once into locals before the branch; each branch then passes the
        // flag in its own position.
        int i = this.s;
        boolean z = this.y;
        switch (i) {
            case 0:
                MediaNotificationManager.b((MediaNotificationManager) this.z, (MediaSession) this.A, (MediaNotification) this.B, z);
                return;
            default:
                MediaSessionLegacyStub$1.a((MediaSessionLegacyStub$1) this.z, (MediaSession.MediaItemsWithStartPosition) this.A, z, (MediaSession.ControllerInfo) this.B);
                return;
        }
    }
}
