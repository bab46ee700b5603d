/*
 * Supplies a value chosen by the kind code. Kinds 0 and 1 pass the held TrackSelector to the
 * static ExoPlayer.Builder methods s and m and return their results. Any other kind returns the
 * held AtomicBoolean's current value, read again at each get.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.common.base.Supplier;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayerSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public PlayerSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.s((TrackSelector) this.target);
            case 1:
                return ExoPlayer.Builder.m((TrackSelector) this.target);
            default:
                return Boolean.valueOf(((AtomicBoolean) this.target).get());
        }
    }
}
