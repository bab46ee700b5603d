/*
 * A Guava Supplier that returns the result of a static builder method applied to the stored
 * MediaSource.Factory. The variant given at construction picks the method: 0 calls
 * DefaultPreloadManager.Builder.c, 1 to 3 call ExoPlayer.Builder j, p and c, and any other value
 * calls ExoPlayer.Builder.h. Each get call makes a fresh call with the same factory.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier2 implements Supplier {
    public final int variant;
    public final MediaSource.Factory mediaSourceFactory;

    public PlayerBuilderSupplier2(MediaSource.Factory mediaSourceFactory, int variant) {
        this.variant = variant;
        this.mediaSourceFactory = mediaSourceFactory;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                return DefaultPreloadManager.Builder.c(this.mediaSourceFactory);
            case 1:
                return ExoPlayer.Builder.j(this.mediaSourceFactory);
            case 2:
                return ExoPlayer.Builder.p(this.mediaSourceFactory);
            case 3:
                return ExoPlayer.Builder.c(this.mediaSourceFactory);
            // Variant 4 and any other value outside 0 to 3, including negatives, land here.
            default:
                return ExoPlayer.Builder.h(this.mediaSourceFactory);
        }
    }
}
