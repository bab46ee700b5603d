/*
 * Static fallbacks for media3 Renderer hooks: the started, stopped and scaled hooks do nothing,
 * and the timeout query returns the constant 10000 whatever its arguments.
 */
package unnamed;

import androidx.media3.exoplayer.Renderer;

public abstract class RendererDefaults {
    public static void onRendererStarted(Renderer renderer) {
    }

    public static long getRendererTimeoutUs(Renderer renderer, long positionUs, long elapsedRealtimeUs) {
        return 10000L;
    }

    public static void onRendererStopped(Renderer renderer) {
    }

    public static void onRendererScaled(Renderer renderer, float first, float second) {
    }
}
