/*
 * Reacts to the outcome of a cast load request. On success it shows which device is now receiving
 * the media and pauses local playback; on failure it shows the returned status message.
 */
package solvotor.pro.activity

import android.widget.Toast
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import solvotor.pro.R

class CastVideoCallback(private val activity: ExoPlayerActivity, private val castSession: CastSession) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        if (result.status.isSuccess) {
            Toast.makeText(activity, activity.getString(R.string.casting_to_device) + castSession.castDevice?.friendlyName, Toast.LENGTH_SHORT).show()
            // Compared with true so that a null player is simply skipped.
            if (activity.player?.isPlaying == true) {
                activity.player?.pause()
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.connection_failed_msg) + result.status.statusMessage, Toast.LENGTH_LONG).show()
        }
    }
}
