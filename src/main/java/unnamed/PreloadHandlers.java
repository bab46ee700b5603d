/*
 * Supplies a preload callback whose empty body leaves the PreloadMediaSource and its control
 * untouched.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public abstract class PreloadHandlers {
    public static void handlePreload(PreloadMediaSource.PreloadControl control, PreloadMediaSource preloadMediaSource) {
    }
}
