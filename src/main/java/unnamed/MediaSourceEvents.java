/*
 * Static bodies for MediaSourceEventListener callbacks. Each takes the listener first and then
 * that callback's own arguments, and returns without reading any of them, so forwarding an event
 * here has no effect.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public abstract class MediaSourceEvents {
    /**
     * Discarded upstream data and downstream format changes share one shape: an int, a period id
     * and the load data.
     */
    public static void onUpstreamDiscarded(final MediaSourceEventListener listener, final int n, final MediaSource.MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
    }

    public static void onDownstreamFormatChanged(final MediaSourceEventListener listener, final int n, final MediaSource.MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
    }

    /**
     * Load start, completion and cancellation share one shape: an int, a period id, the load event
     * info and the load data.
     */
    public static void onLoadStarted(final MediaSourceEventListener listener, final int n, final MediaSource.MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
    }

    public static void onLoadCompleted(final MediaSourceEventListener listener, final int n, final MediaSource.MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
    }

    public static void onLoadCanceled(final MediaSourceEventListener listener, final int n, final MediaSource.MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
    }

    /**
     * The IOException and the boolean are accepted and dropped; the load error is neither rethrown
     * nor reported from here.
     */
    public static void onLoadError(final MediaSourceEventListener listener, final int n, final MediaSource.MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final IOException ex, final boolean b) {
    }
}
