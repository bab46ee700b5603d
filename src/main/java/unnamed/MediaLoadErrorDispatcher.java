/*
 * Carries one load-error event to listeners through two interfaces: the load info, media data,
 * IOException and canceled flag. As a media3 Consumer, accept treats target as a
 * MediaSourceEventListener.EventDispatcher and passes the event with the given
 * MediaSourceEventListener to EventDispatcher.b. As a ListenerSet.Event, invoke treats target as
 * an AnalyticsListener.EventTime and passes the event with the given AnalyticsListener to
 * DefaultAnalyticsCollector.N. The type stored in target decides which of the two methods can run.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaLoadErrorDispatcher implements ListenerSet.Event, Consumer {
    /**
     * Either an EventDispatcher or an EventTime. Calling the method that expects the other type
     * throws ClassCastException at its first cast.
     */
    public final Object target;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    /**
     * Forwarded unchanged on both paths.
     */
    public final boolean wasCanceled;

    public MediaLoadErrorDispatcher(Object target, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.target = target;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        // The cast comes first, so a target of the wrong type fails here before any listener code
        // runs.
        MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.target;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        IOException error = this.error;
        boolean wasCanceled = this.wasCanceled;
        // The listener comes from the caller on each call, so one instance can be applied to every
        // listener in a set.
        MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) obj;
        MediaSourceEventListener.EventDispatcher.b(eventDispatcher, loadEventInfo, mediaLoadData, error, wasCanceled, mediaSourceEventListener);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Same field order as accept, but with the analytics types on both sides.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        IOException error = this.error;
        boolean wasCanceled = this.wasCanceled;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.N(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled, analyticsListener);
    }
}
