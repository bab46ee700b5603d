/*
 * One callback object serves two roles, and which interface calls it decides what data means. As a
 * Media3 ListenerSet event, data must be an EventTime and is passed with index and count to a
 * static method of DefaultAnalyticsCollector. As a Commons IO consumer, data must be a byte array,
 * which is handed with both ints to the stream observer.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;

/**
 * Forwards the captured data and two ints either to an analytics listener or to a stream observer.
 */
final public class ObserverCallback implements ListenerSet.Event, IOConsumer {
  public final Object data;
  public final int index;
  public final int count;

  public ObserverCallback(Object data, int index, int count) {
    this.data = data;
    this.index = index;
    this.count = count;
  }

  @Override
  public final void invoke(Object observer) {
    DefaultAnalyticsCollector.P((AnalyticsListener.EventTime) this.data, (int) this.index, (int) this.count, (AnalyticsListener)
        observer);
  }

  @Override
  public final void accept(Object observer) {
    byte[] buffer = (byte[]) this.data;
    ObservableInputStream.Observer streamObserver = (ObservableInputStream.Observer) observer;
    int streamFlag = ObservableInputStream.A;
    streamObserver.c((int) this.index, buffer, (int) this.count);
  }
}
