/*
 * Supplies the Coil event listener for an image request; every request, null or not, gets the
 * shared no-op EventListener.NONE.
 */
package unnamed;

import coil.EventListener;
import coil.request.ImageRequest;

public abstract class CoilEventListeners {
    static {
        EventListener.Factory.Companion companion = EventListener.Factory.Companion;
    }

    public static EventListener createEventListener(ImageRequest imageRequest) {
        return EventListener.NONE;
    }
}
