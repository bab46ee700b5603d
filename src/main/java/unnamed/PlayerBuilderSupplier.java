/*
 * Defers a call that takes a RenderersFactory until a Guava Supplier is asked for its value. Kind
 * 0 goes to DefaultPreloadManager.Builder.g. Kinds 1, 2 and 3 go to the ExoPlayer.Builder methods
 * a, f and q. Every other kind goes to ExoPlayer.Builder.n. Each get makes the call again, and
 * this class caches nothing.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final /* synthetic */ class PlayerBuilderSupplier implements Supplier {
    public final /* synthetic */ int kind;
    public final /* synthetic */ RenderersFactory factory;

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return ExoPlayer.Builder.n(this.factory);
            }
            case 3: {
                return ExoPlayer.Builder.q(this.factory);
            }
            case 2: {
                return ExoPlayer.Builder.f(this.factory);
            }
            case 1: {
                return ExoPlayer.Builder.a(this.factory);
            }
            case 0: {
                return DefaultPreloadManager.Builder.g(this.factory);
            }
        }
    }

    public /* synthetic */ PlayerBuilderSupplier(final RenderersFactory factory, final int kind) {
        this.kind = kind;
        this.factory = factory;
    }
}
