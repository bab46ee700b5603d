/*
 * Empty default for a renderer capabilities change on a track selector invalidation listener.
 */
package unnamed;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

public abstract class TrackSelectorDefaults {
    public static void onRendererCapabilitiesChanged(TrackSelector.InvalidationListener listener, Renderer renderer) {}
}
