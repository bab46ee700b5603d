/*
 * Two static entry points that accept an OnBufferAvailableListener and return without using it, so
 * calling either one has no effect.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public abstract class MediaCodecBufferListeners {
    public static void attachBufferListener(MediaCodecAdapter.OnBufferAvailableListener onBufferAvailableListener) {
    }

    public static void detachBufferListener(MediaCodecAdapter.OnBufferAvailableListener onBufferAvailableListener) {
    }
}
