/*
 * Returns Long.MIN_VALUE + 1 for any timestamp iterator passed in; the argument is not read.
 */
package unnamed;

import androidx.media3.common.util.TimestampIterator;

public abstract class TimestampIteratorDefaults {
    public static long unsetTimestamp(TimestampIterator timestampIterator) {
        return -9223372036854775807L;
    }
}
