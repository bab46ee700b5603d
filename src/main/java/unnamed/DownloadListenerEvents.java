/*
 * Static bodies for the DownloadManager.Listener callbacks, each taking the listener first and
 * then that callback's own arguments. Every method returns at once without reading its arguments,
 * so routing an event here has no effect.
 */
package unnamed;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.Requirements;

public abstract class DownloadListenerEvents {
    public static void onInitialized(final DownloadManager.Listener listener, final DownloadManager downloadManager) {
    }

    public static void onIdle(final DownloadManager.Listener listener, final DownloadManager downloadManager) {
    }

    /**
     * A non-null exception passed here is neither rethrown nor logged, and the download object is
     * not read.
     */
    public static void onDownloadChanged(final DownloadManager.Listener listener, final DownloadManager downloadManager, final Download download, final Exception ex) {
    }

    public static void onDownloadRemoved(final DownloadManager.Listener listener, final DownloadManager downloadManager, final Download download) {
    }

    public static void onDownloadsPausedChanged(final DownloadManager.Listener listener, final DownloadManager downloadManager, final boolean b) {
    }

    /**
     * The requirements and the int are accepted as given; no range is checked because nothing is
     * done with them.
     */
    public static void onRequirementsStateChanged(final DownloadManager.Listener listener, final DownloadManager downloadManager, final Requirements requirements, final int n) {
    }

    public static void onWaitingForRequirementsChanged(final DownloadManager.Listener listener, final DownloadManager downloadManager, final boolean b) {
    }
}
