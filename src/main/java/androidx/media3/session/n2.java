/*
 * Session task holding a list of items. It returns the result of N0 for selector 0 and of W0
 * otherwise.
 */
package androidx.media3.session;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class n2 implements MediaSessionStub.SessionTask {
    public final int s;
    public final List y;

    /**
     * The ImmutableList is kept in a field typed as plain List.
     */
    public n2(int i, ImmutableList immutableList) {
        this.s = i;
        this.y = immutableList;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        switch (this.s) {
            case 0:
                return MediaSessionStub.N0(this.y, mediaSessionImpl, controllerInfo, i);
            default:
                return MediaSessionStub.W0(this.y, mediaSessionImpl, controllerInfo, i);
        }
    }
}
