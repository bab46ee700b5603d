/*
 * Implements five callback interfaces. Each method casts the two untyped slots to the types its
 * helper expects and passes the int s as a plain argument, never switching on it. The three
 * constructors differ only in argument order, so the caller must build the object with the layout
 * that the later-called method expects. For example, (int, SessionCommand, Bundle) fits the
 * ControllerTask run. Calling a method whose casts do not match the stored objects throws
 * ClassCastException.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.session.legacy.MediaDescriptionCompat;

import java.util.List;

public final class p0 implements MediaControllerImplBase.RemoteSessionTask, MediaControllerStub.ControllerTask, MediaNotification.Provider.Callback, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask {
    /**
     * Forwarded to every helper as an int argument, not used as a selector.
     */
    public final int s;
    public final Object y;
    public final Object z;

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        // Expects y to be a MediaSessionLegacyStub and z a MediaDescriptionCompat.
        MediaSessionLegacyStub.l((MediaSessionLegacyStub) this.y, (MediaDescriptionCompat) this.z, this.s, controllerInfo);
    }

    public p0(int i, SessionCommand sessionCommand, Bundle bundle) {
        this.s = i;
        this.y = sessionCommand;
        this.z = bundle;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.x0(this.s, (SessionCommand) this.y, (Bundle) this.z, mediaControllerImplBase);
    }

    /**
     * Order is first object, int, second object.
     */
    public p0(Object obj, int i, Object obj2) {
        this.y = obj;
        this.s = i;
        this.z = obj2;
    }

    @Override // androidx.media3.session.MediaNotification.Provider.Callback
    public void onNotificationChanged(MediaNotification mediaNotification) {
        // Expects y to be a MediaNotificationManager and z a MediaSession.
        MediaNotificationManager.c((MediaNotificationManager) this.y, this.s, (MediaSession) this.z, mediaNotification);
    }

    /**
     * Order is first object, second object, int.
     */
    public p0(Object obj, Object obj2, int i) {
        this.y = obj;
        this.z = obj2;
        this.s = i;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        // Expects both slots to hold Player.PositionInfo values.
        MediaSessionImpl.PlayerListener.m((Player.PositionInfo) this.y, (Player.PositionInfo) this.z, this.s, controllerCb, i);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession session, int i) {
        // Expects y to be a MediaControllerImplBase and z a List.
        MediaControllerImplBase.n0((MediaControllerImplBase) this.y, this.s, (List) this.z, session, i);
    }
}
