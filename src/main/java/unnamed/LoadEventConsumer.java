/*
 * A media3 Consumer that sends one stored load event to each MediaSourceEventListener passed to
 * accept. The dispatcher, LoadEventInfo and MediaLoadData are captured at construction. eventType
 * picks which static dispatcher method gets them together with the listener: 0 goes to e, 1 to f,
 * and any other value to g.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadEventConsumer implements Consumer {
    public final LoadEventInfo loadInfo;
    public final MediaLoadData loadData;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final int eventType;

    public LoadEventConsumer(MediaSourceEventListener.EventDispatcher dispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int eventType) {
        this.eventType = eventType;
        this.dispatcher = dispatcher;
        this.loadInfo = loadEventInfo;
        this.loadData = mediaLoadData;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.eventType) {
            case 0:
                MediaSourceEventListener.EventDispatcher.e(this.dispatcher, this.loadInfo, this.loadData, (MediaSourceEventListener) obj);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher.f(this.dispatcher, this.loadInfo, this.loadData, (MediaSourceEventListener) obj);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.g(this.dispatcher, this.loadInfo, this.loadData, (MediaSourceEventListener) obj);
                return;
        }
    }
}
