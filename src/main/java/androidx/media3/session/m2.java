/*
 * Session task holding one MediaItem. When run with a session, a controller and an int, it returns
 * the result of one of three MediaSessionStub helpers: V0 for 0, R0 for 1, otherwise h1.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class m2 implements MediaSessionStub.SessionTask {
    public final int s;
    public final MediaItem y;

    /**
     * The selector comes first and the item second.
     */
    public m2(int i, MediaItem mediaItem) {
        this.s = i;
        this.y = mediaItem;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        switch (this.s) {
            case 0:
                return MediaSessionStub.V0(this.y, mediaSessionImpl, controllerInfo, i);
            case 1:
                return MediaSessionStub.R0(this.y, mediaSessionImpl, controllerInfo, i);
            default:
                return MediaSessionStub.h1(this.y, mediaSessionImpl, controllerInfo, i);
        }
    }
}
