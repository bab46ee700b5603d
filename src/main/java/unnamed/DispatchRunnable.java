/*
 * Defers one call that needs a receiver, a payload and a time. Each constructor fixes the
 * selector, so the stored field types always match the branch that run takes.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object payload;
    /**
     * Supplied by both constructors; it is passed on to whichever call the selector picks.
     */
    public final long time;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        long j = this.time;
        switch (i) {
            // Selector 0: a new d built from the core, the time and the message string is passed
            // to the core's o.b.a.
            case 0:
                ((CrashlyticsCore) this.receiver).o.b.a(new com.google.firebase.crashlytics.internal.common.d((CrashlyticsCore) this.receiver, j, (String) obj));
                return;
            // Selector 1: EventDispatcher.j receives the dispatcher, the payload and the time, in
            // that order.
            default:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.receiver, obj, j);
                return;
        }
    }

    public DispatchRunnable(CrashlyticsCore crashlyticsCore, long j, String str) {
        this.kind = 0;
        this.receiver = crashlyticsCore;
        this.time = j;
        this.payload = str;
    }

    public DispatchRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, Object obj, long j) {
        this.kind = 1;
        this.receiver = eventDispatcher;
        this.payload = obj;
        this.time = j;
    }
}
