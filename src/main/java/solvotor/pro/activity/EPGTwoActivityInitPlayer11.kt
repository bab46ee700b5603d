/*
 * Listens to an ExoPlayer for the EPG screen and acts on two events only. A change of playback
 * state sets the activity's isRefreshing flag, which is true only while the player is buffering. A
 * playback error stops the player, clears the flag and shows the error message in a short toast.
 * All other callbacks are left with empty bodies.
 */
package solvotor.pro.activity

import android.widget.Toast
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer

/**
 * Keeps the activity, so that it can set its flag and show toasts, and the player, so that it can
 * stop it on error.
 */
class EPGTwoActivityInitPlayer1(
    private val activity: EPGTwoActivity,
    private val exoPlayer: ExoPlayer
) : Player.Listener {

    override fun onEvents(player: Player, events: Player.Events) {
        // not used
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Value 2 is Player.STATE_BUFFERING; idle, ready and ended all set the flag back to false.
        val isBuffering = playbackState == 2
        this.activity.isRefreshing = isBuffering
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // not used
    }

    /**
     * The player is stopped rather than retried, and the flag is cleared because no further state
     * change may follow to reset it.
     */
    override fun onPlayerError(error: PlaybackException) {
        this.exoPlayer.stop()
        this.activity.isRefreshing = false
        Toast.makeText(this.activity, error.message, Toast.LENGTH_SHORT).show()
    }

    // Implementações vazias
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
    /**
     * These overrides do nothing, so those events have no effect on the screen.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onCues(cueGroup: CueGroup) {}
    override fun onCues(cues: List<Cue>) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onRenderedFirstFrame() {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onVolumeChanged(volume: Float) {}
}
