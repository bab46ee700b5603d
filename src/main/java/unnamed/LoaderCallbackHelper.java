/*
 * Holds one static method that ignores all five arguments and returns immediately.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.Loader;

public abstract class LoaderCallbackHelper {
    public static void notifyLoadEvent(Loader.Callback callback, Loader.Loadable loadable, long j, long j2, int i) {
    }
}
