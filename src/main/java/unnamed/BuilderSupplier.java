/*
 * Yields a builder component for a stored context. Each get() calls a static factory again, picked
 * by the selector, so repeated gets make separate calls. Selectors 0 to 2 go to
 * DefaultPreloadManager.Builder, 3 to 7 go to ExoPlayer.Builder, and any other value goes to
 * ExoPlayer.Builder.k.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class BuilderSupplier implements Supplier {
    public final Context context;
    /**
     * Fixed at construction, but the switch is evaluated anew on every get.
     */
    public final int kind;

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                return DefaultPreloadManager.Builder.d(context);
            case 1:
                return DefaultPreloadManager.Builder.b(context);
            case 2:
                return DefaultPreloadManager.Builder.e(context);
            case 3:
                return ExoPlayer.Builder.b(context);
            case 4:
                return ExoPlayer.Builder.e(context);
            case 5:
                return ExoPlayer.Builder.d(context);
            case 6:
                return ExoPlayer.Builder.u(context);
            case 7:
                return ExoPlayer.Builder.l(context);
            default:
                return ExoPlayer.Builder.k(context);
        }
    }

    public BuilderSupplier(Context context, int i) {
        this.kind = i;
        this.context = context;
    }
}
