/*
 * Adapts a DataCollectionHelper to Firebase's EventHandler interface so it can be registered for
 * events. handle calls getClass on collector and then on event, so a null in either one throws
 * NullPointerException first.
 */
package unnamed;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inappmessaging.internal.DataCollectionHelper;

public final class DataCollectionEventHandler implements EventHandler {
    public final DataCollectionHelper collector;

    public DataCollectionEventHandler(DataCollectionHelper dataCollectionHelper) {
        this.collector = dataCollectionHelper;
    }

    @Override
    public final void handle(Event event) {
        this.collector.getClass();
        event.getClass();
        throw null;
    }
}
