/*
 * Holds a static hook that accepts a timestamp seeker and does nothing with it.
 */
package unnamed;

import androidx.media3.extractor.BinarySearchSeeker;

public abstract class BinarySeekerUtils {
    public static void skipSeeking(BinarySearchSeeker.TimestampSeeker timestampSeeker) {
    }
}
