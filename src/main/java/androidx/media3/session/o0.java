/*
 * Holds three untyped slots and an int, filled by one of two constructors whose types differ. The
 * Consumer path treats the slots as a controller, a command and a Bundle. The RemoteControllerTask
 * path treats them as a library session, a query and LibraryParams. The int is passed to the
 * helper as an argument and is never switched on. Calling the method that does not match the
 * constructor used throws ClassCastException.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

public final class o0 implements Consumer<MediaController.Listener>, MediaSessionImpl.RemoteControllerTask {
    /**
     * Its runtime type depends on the constructor: MediaControllerImplBase or
     * MediaLibrarySessionImpl.
     */
    public final Object y;
    public final Object z;
    public final Object A;
    /**
     * Forwarded as a plain argument in both paths, not used as a selector.
     */
    public final int s;

    public o0(int i, SessionCommand sessionCommand, Bundle bundle, MediaControllerImplBase mediaControllerImplBase) {
        this.y = mediaControllerImplBase;
        this.z = sessionCommand;
        this.A = bundle;
        this.s = i;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(MediaController.Listener listener) {
        MediaControllerImplBase.T((MediaControllerImplBase) this.y, (SessionCommand) this.z, (Bundle) this.A, this.s, listener);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaLibrarySessionImpl.T((MediaLibrarySessionImpl) this.y, (String) this.z, this.s, (MediaLibraryService.LibraryParams) this.A, controllerCb, i);
    }

    /**
     * Here the int comes third and the params last, whereas the other constructor takes the int
     * first.
     */
    public o0(MediaLibrarySessionImpl mediaLibrarySessionImpl, String query, int i, MediaLibraryService.LibraryParams libraryParams) {
        this.y = mediaLibrarySessionImpl;
        this.z = query;
        this.s = i;
        this.A = libraryParams;
    }
}
