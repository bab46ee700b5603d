/*
 * Provides empty static implementations of two MediaBrowser.Listener callbacks, one for children
 * changes and one for search results, so calling either with any arguments does nothing.
 */
package unnamed;

import androidx.media3.session.MediaBrowser;
import androidx.media3.session.MediaLibraryService;

public abstract class MediaBrowserListenerStubs {
   public static void onChildrenChanged(MediaBrowser.Listener listener, MediaBrowser browser, String parentId, int itemCount, MediaLibraryService.LibraryParams params) {
   }

   public static void onSearchResultChanged(MediaBrowser.Listener listener, MediaBrowser browser, String query, int itemCount, MediaLibraryService.LibraryParams params) {
   }
}
