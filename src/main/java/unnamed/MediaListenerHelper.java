/*
 * A static listener disposal hook whose body is empty, so calling it does nothing.
 */
package unnamed;

import androidx.media3.session.MediaSessionService;

public abstract class MediaListenerHelper {
    public static void disposeListener(MediaSessionService.Listener listener) {
    }
}
