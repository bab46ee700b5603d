/*
 * Static default bodies for Media3 MediaSession.Callback methods, each taking the callback, and
 * most also the session and controller, as leading arguments. Most answer at once with a fixed
 * result: they accept connections, decline media button intents, return 0, ignore notifications,
 * or report code -6 for custom commands and ratings. Two methods do real work on item lists. One
 * fails the whole batch if any item lacks a localConfiguration. The other wraps the result of
 * callback.onAddMediaItems with a start index and position.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Util;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;
import java.util.List;

public abstract class MediaSessionCallbackDefaults {
    /**
     * Chains on the future from callback.onAddMediaItems instead of using list directly, so the
     * items delivered are whatever that call produced. startIndex and startPosition are copied
     * unchanged: 2 and 5000 come out as 2 and 5000 in the MediaItemsWithStartPosition.
     */
    public static ListenableFuture addMediaItemsWithPosition(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo, List list, final int startIndex, final long startPosition) {
        return Util.transformFutureAsync(callback.onAddMediaItems(mediaSession, controllerInfo, list), new AsyncFunction() {
            @Override // com.google.common.util.concurrent.AsyncFunction
            public final ListenableFuture apply(Object items) {
                ListenableFuture result;
                result = Futures.immediateFuture(new MediaSession.MediaItemsWithStartPosition((List) items, startIndex, startPosition));
                return result;
            }
        });
    }

    public static MediaSession.ConnectionResult acceptConnection(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo) {
        // Accepts every controller with the builder's defaults. callback and controllerInfo are
        // not consulted.
        return new MediaSession.ConnectionResult.AcceptedResultBuilder(mediaSession).build();
    }

    /**
     * The whole batch fails if any item has a null localConfiguration. An empty list succeeds, and the same list
     * instance is returned, not a copy.
     */
    public static ListenableFuture checkMediaItems(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo, List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((MediaItem) it.next()).localConfiguration == null) {
                return Futures.immediateFailedFuture(new UnsupportedOperationException());
            }
        }
        return Futures.immediateFuture(list);
    }

    /**
     * Reports the intent as not handled here, whatever it contains.
     */
    public static boolean declineMediaButton(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo, Intent intent) {
        return false;
    }

    /**
     * Returns 0 whatever int is passed in.
     */
    public static int defaultIntResult(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo, int i) {
        return 0;
    }

    public static void ignoreCommandsChange(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo, Player.Commands commands) {
    }

    public static void ignoreControllerClose(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo) {
    }

    public static void ignoreDisconnect(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo) {
    }

    /**
     * Fails at once with UnsupportedOperationException, without looking at the session or
     * controller.
     */
    public static ListenableFuture rejectUnsupported(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo) {
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
    }

    public static ListenableFuture unsupportedCustomCommand(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo, SessionCommand sessionCommand, Bundle bundle) {
        // -6 is the code given to SessionResult, and both rating methods below return the same
        // code.
        return Futures.immediateFuture(new SessionResult(-6));
    }

    public static ListenableFuture unsupportedSetRating(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo, Rating rating) {
        return Futures.immediateFuture(new SessionResult(-6));
    }

    public static ListenableFuture unsupportedSetRatingById(MediaSession.Callback callback, MediaSession mediaSession, MediaSession.ControllerInfo controllerInfo, String itemId, Rating rating) {
        return Futures.immediateFuture(new SessionResult(-6));
    }
}
