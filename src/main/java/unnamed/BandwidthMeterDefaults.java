/*
 * Returns the constant Long.MIN_VALUE + 1 for any bandwidth meter; the argument is not read.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

public abstract class BandwidthMeterDefaults {
    public static long getUnsetBitrate(BandwidthMeter bandwidthMeter) {
        return -9223372036854775807L;
    }
}
