package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public abstract class MediaCodecAdapterUtils {
    /**
     * Default implementation: the listener is not attached and false is returned.
     */
    public static boolean tryAttachBufferListener(MediaCodecAdapter adapter, MediaCodecAdapter.OnBufferAvailableListener listener) {
        // Neither argument is read, so a null adapter or listener is accepted.
        return false;
    }
}
