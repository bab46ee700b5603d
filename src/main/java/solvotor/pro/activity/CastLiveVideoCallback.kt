/*
 * Handles the result of a request to load a video on a Cast device. On success it pauses local
 * playback and shows a toast naming the video and the receiving device. On failure it shows a
 * load-failed toast.
 */
package solvotor.pro.activity

import android.widget.Toast
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import solvotor.pro.R
import kotlin.jvm.internal.Ref

class CastLiveVideoCallback internal constructor(
    private val activity: ExoPlayerLiveActivity,
    private val castResultRef: Ref.ObjectRef<*>,
    private val session: CastSession
) : ResultCallback<Result> {
    override fun onResult(result: Result) {
        // The callback assumes a MediaChannelResult; any other Result type makes this cast throw
        // ClassCastException.
        val mediaChannelResult = result as RemoteMediaClient.MediaChannelResult
        if (mediaChannelResult.status.isSuccess) {
            // Local playback is paused only when a player exists and is playing, so the stream
            // does not run on the phone and the receiver at once.
            if (activity.player != null && activity.player!!.isPlaying) activity.player?.pause()
            // The message joins the casting_video text, castResultRef.element (printed as "null"
            // if unset), the "on" text and the device name, or nothing when the device or its name
            // is null.
            Toast.makeText(
                activity, activity.getString(R.string.casting_video) + castResultRef.element + activity.getString(
                    R.string.on
                ) + (session.castDevice?.friendlyName ?: ""), Toast.LENGTH_SHORT
            ).show()
        } else {
            mediaChannelResult.status.toString()
            Toast.makeText(activity, R.string.error_load_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
