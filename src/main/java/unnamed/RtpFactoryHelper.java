/*
 * Returns null for any factory passed in, null included.
 */
package unnamed;

import androidx.media3.exoplayer.rtsp.RtpDataChannel;

public abstract class RtpFactoryHelper {
    public static RtpDataChannel.Factory createFallbackDataChannelFactory(final RtpDataChannel.Factory factory) {
        return null;
    }
}
