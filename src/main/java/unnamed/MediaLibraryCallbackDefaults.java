/*
 * Static default behaviours for a media library session callback. The browse and search defaults
 * answer at once with an error result of code -6, and unsubscribe answers with a void success.
 * Subscribe looks up the parent item through the callback's onGetItem and transforms that future
 * with a ChildrenChangedNotifier built from the same session, browser, parent id and params.
 * notifyChildrenIfChanged turns an item lookup result into either a void success or an error.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class MediaLibraryCallbackDefaults {

    /**
     * Every default of this form returns an already-completed future, so callers never wait, and
     * none of the arguments are read.
     */
    public static ListenableFuture getChildrenDefault(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String parentId,
            int page,
            int pageSize,
            MediaLibraryService.LibraryParams params) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture getItemDefault(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String mediaId) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture getLibraryRootDefault(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            MediaLibraryService.LibraryParams params) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture getSearchResultDefault(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String query,
            int page, int pageSize,
            MediaLibraryService.LibraryParams params) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture searchDefault(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String query,
            MediaLibraryService.LibraryParams params) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture subscribeDefault(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String parentId,
            MediaLibraryService.LibraryParams params) {
        // The transform runs only after the item future completes. The returned future completes
        // with whatever the notifier produces from that item result.
        return Util.transformFutureAsync(
                callback.onGetItem(session, browser, parentId),
                new ChildrenChangedNotifier(session, browser, parentId, params));
    }

    public static ListenableFuture unsubscribeDefault(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String parentId) {
        return Futures.immediateFuture(LibraryResult.ofVoid());
    }

    /**
     * A void success is returned only when the lookup succeeded and the item's d.q flag is Boolean
     * true. Every other result becomes an error result.
     */
    public static ListenableFuture notifyChildrenIfChanged(
            MediaSession.ControllerInfo browser,
            MediaLibraryService.MediaLibrarySession session,
            String parentId,
            MediaLibraryService.LibraryParams params,
            LibraryResult result){
        if(result.resultCode == LibraryResult.RESULT_SUCCESS){
            Object value = result.value;
            // The null check on d.q comes before unboxing it, so a missing value falls to the
            // error path instead of throwing. A false value falls there too, even though the
            // lookup succeeded.
            if(value != null && ((MediaItem) value).d.q != null &&
                    ((MediaItem) value).d.q){
                // A controller version of 0 skips the notification but still yields a void
                // success.
                if (browser.getControllerVersion() != 0) {
                    // Integer.MAX_VALUE is passed as the child count.
                    session.notifyChildrenChanged(browser, parentId, Integer.MAX_VALUE, params);
                }
                return Futures.immediateFuture(LibraryResult.ofVoid());
            }
        }
        // A successful lookup that reached this point (null item, or flag not true) is reported as
        // error -3; any other code passes through unchanged. So RESULT_SUCCESS becomes -3, while
        // -6 stays -6.
        int resultCode = result.resultCode;
        if(resultCode == LibraryResult.RESULT_SUCCESS){
            resultCode = -3;
        }
        return Futures.immediateFuture(LibraryResult.ofError(resultCode));
    }
}
