package unnamed;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

import com.google.common.base.Supplier;

/**
 * Supplier that delegates to one of the {@link AsynchronousMediaCodecAdapter.Factory} helpers
 * for a track type, chosen by mode.
 */
public final class AsyncCodecAdapterSupplier implements Supplier {
    public final int mode;
    public final int trackType;

    public AsyncCodecAdapterSupplier(int trackType, int mode) {
        this.mode = mode;
        this.trackType = trackType;
    }

    @Override
    public final Object get() {
        // Only mode 0 selects Factory.b. Every other value, not just 1, falls through to
        // Factory.a. The track type is passed unchanged.
        switch (mode) {
            case 0:
                return AsynchronousMediaCodecAdapter.Factory.b(this.trackType);
            default:
                return AsynchronousMediaCodecAdapter.Factory.a(this.trackType);
        }
    }

}
