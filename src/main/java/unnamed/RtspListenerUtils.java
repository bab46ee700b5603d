/*
 * Default no-op bodies for two MessageListener error callbacks; each ignores its arguments and
 * returns at once.
 */
package unnamed;

import androidx.media3.exoplayer.rtsp.RtspMessageChannel;

import java.util.List;

public abstract class RtspListenerUtils {

    // No-op default handlers.
    public static void notifyError(RtspMessageChannel.MessageListener messageListener, Exception exc) {
    }

    public static void notifyErrorWithList(RtspMessageChannel.MessageListener messageListener, List list, Exception exc) {
    }
}
