/*
 * Defers one of three PreloadMediaSource static calls on the stored source until run: kind 0 calls
 * b, 1 calls c, and any other kind calls d.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadRunnable implements Runnable {
    public final int kind;
    public final PreloadMediaSource source;

    public PreloadRunnable(PreloadMediaSource preloadMediaSource, int kind) {
        this.kind = kind;
        this.source = preloadMediaSource;
    }

    /**
     * Each run repeats the same call, because nothing records whether it has already run.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int variant = kind;
        PreloadMediaSource preloadMediaSource = this.source;
        switch (variant) {
            case 0:
                PreloadMediaSource.b(preloadMediaSource);
                return;
            case 1:
                PreloadMediaSource.c(preloadMediaSource);
                return;
            default:
                PreloadMediaSource.d(preloadMediaSource);
                return;
        }
    }
}
