/*
 * Static fallbacks for an ExoTrackSelection: the long query returns a constant, enable, disable
 * and updateEnabled do nothing, and shouldCancelLoad answers false.
 */
package unnamed;

import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.List;

public abstract class TrackSelectionDefaults {
    public static long getDefaultLong(ExoTrackSelection selection) {
        // The same constant for every selection, null included.
        return -2147483647L;
    }

    public static void enable(ExoTrackSelection selection) {
    }

    public static void updateEnabled(ExoTrackSelection selection, boolean enabled) {
    }

    public static void disable(ExoTrackSelection selection) {
    }

    public static boolean shouldCancelLoad(ExoTrackSelection selection, long positionUs, Chunk chunk, List list) {
        return false;
    }
}
