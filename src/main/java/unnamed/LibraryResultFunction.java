/*
 * Adapts a library result into a follow-up future for Guava async chaining. The constructor
 * captures the controller, the library session, the parent id and the params. apply then passes
 * them, together with its input cast to LibraryResult, to
 * MediaLibraryCallbackDefaults.notifyChildrenIfChanged and returns that call's future unchanged.
 */
package unnamed;

import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class LibraryResultFunction implements AsyncFunction {

    public final MediaSession.ControllerInfo controller;
    public final MediaLibraryService.MediaLibrarySession session;
    public final String parentId;
    public final MediaLibraryService.LibraryParams params;

    public LibraryResultFunction(MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String str, MediaLibraryService.LibraryParams libraryParams) {
        this.controller = controllerInfo;
        this.session = mediaLibrarySession;
        this.parentId = str;
        this.params = libraryParams;
    }

    /**
     * The input must be a LibraryResult; any other type throws ClassCastException before the
     * delegate is reached.
     */
    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        return MediaLibraryCallbackDefaults.notifyChildrenIfChanged(controller, session, parentId, params, (LibraryResult) obj);
    }
}
