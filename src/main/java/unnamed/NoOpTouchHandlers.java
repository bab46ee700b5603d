/*
 * Provides a TouchTracker.Listener touch callback that never consumes the event; it returns false
 * without reading either argument.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.media3.exoplayer.video.spherical.TouchTracker;

public abstract class NoOpTouchHandlers {
    public static boolean consumeTouchEvent(TouchTracker.Listener listener, MotionEvent motionEvent) {
        return false;
    }
}
