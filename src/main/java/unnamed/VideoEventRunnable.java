/*
 * Runnable that reports one event to a video EventDispatcher with a count and a time, so the
 * report can run later on whatever executes it.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {
    // Selects which dispatcher event is reported
    public final int variant;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int count;
    public final long time;

    /**
     * The two constructors differ only in parameter order: (int, long) sets variant 0 and (long,
     * int) sets variant 1, so swapping the arguments picks the other event.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int count, long time) {
        this.variant = 0;
        this.dispatcher = eventDispatcher;
        this.count = count;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // Variant 0 calls EventDispatcher.c and any other value calls EventDispatcher.g,
                // both with count then time.
                VideoRendererEventListener.EventDispatcher.c(this.dispatcher, this.count, this.time);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.g(this.dispatcher, this.count, this.time);
                return;
        }
    }

    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long time, int count) {
        this.variant = 1;
        this.dispatcher = eventDispatcher;
        this.time = time;
        this.count = count;
    }
}
