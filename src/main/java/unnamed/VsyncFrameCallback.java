/*
 * Implements Choreographer.FrameCallback; each doFrame call, whatever the frame time, throws
 * NullPointerException, as throw null does in Java, so control leaves doFrame through that
 * exception.
 */
package unnamed;

import android.view.Choreographer;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class VsyncFrameCallback implements Choreographer.FrameCallback {

    @Override
    public final void doFrame(long frameTimeNanos) {
        throw null;
    }
}
