/*
 * Listens to a cast session's remote media client and starts the activity's next episode when the
 * remote status shows the player state and idle reason it checks, but only when playerType is
 * "episodes".
 */
package solvotor.pro.activity

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastRemoteMediaListener(private val activity: ExoPlayerActivity) :
    RemoteMediaClient.Listener {

    // When the cast player goes idle because the item finished, continue with the next episode.
    override fun onStatusUpdated() {
        val a = activity
        val remoteMediaClient = a.castSession?.remoteMediaClient
        if (a.castSession == null || remoteMediaClient == null) return
        // A client that has no status yet is ignored until a later update.
        val info: MediaStatus = remoteMediaClient.mediaStatus ?: return
        if (info.playerState == 1) {
            if (info.idleReason == 1 && a.playerType == "episodes")
                a.playNextEpisode()
        }
    }

    override fun onAdBreakStatusUpdated() {}
    override fun onMetadataUpdated() {}
    override fun onPreloadStatusUpdated() {}
    override fun onQueueStatusUpdated() {}
    override fun onSendingRemoteMediaRequest() {}
}
