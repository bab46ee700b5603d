/*
 * Returns the shared empty list for any media period and selection list, without reading either.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class EmptyTrackListHelper {
    public static List emptyTrackList(MediaPeriod receiverMediaPeriod, List selections) {
        return Collections.EMPTY_LIST;
    }
}
