/*
 * Handler callback that sends each message to the static handler of one media component, picked by
 * a kind fixed at construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.ui.PlayerNotificationManager;

public final class MessageDispatcher implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0 to 3 go to the two concatenating sources, the download manager and the listener set.
     * Any other value, including negatives, goes to the notification manager. The boolean result
     * follows the Handler.Callback contract: true stops the Handler from handling the message
     * itself.
     */
    @Override
    public final boolean handleMessage(Message message) {
        return switch (kind) {
            case 0 ->
                    ConcatenatingMediaSource.b((ConcatenatingMediaSource) target, message);
            case 1 ->
                    ConcatenatingMediaSource2.b((ConcatenatingMediaSource2) target, message);
            case 2 ->
                    DownloadManager.b((DownloadManager) target, message);
            case 3 ->
                    ListenerSet.b((ListenerSet) target, message);
            default ->
                    PlayerNotificationManager.a((PlayerNotificationManager) target, message);
        };
    }
}
