/*
 * Defers a BasePreloadManager static call for one MediaSource to whatever runs this Runnable. Kind
 * 0 calls b and every other kind calls c, each with the stored manager and source.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;

public final class PreloadRunnable2 implements Runnable {
    public final int kind;
    public final BasePreloadManager manager;
    public final MediaSource source;

    public PreloadRunnable2(BasePreloadManager basePreloadManager, MediaSource mediaSource, int i) {
        this.kind = i;
        this.manager = basePreloadManager;
        this.source = mediaSource;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BasePreloadManager.b(this.manager, this.source);
                return;
            default:
                BasePreloadManager.c(this.manager, this.source);
                return;
        }
    }
}
