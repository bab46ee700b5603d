/*
 * Empty callback that takes a playlist tracker and a URI; calling it has no effect.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;

public abstract class HlsPlaylistHooks {

    public static void onPlaylistUpdate(HlsPlaylistTracker tracker, Uri uri) {
    }

}
