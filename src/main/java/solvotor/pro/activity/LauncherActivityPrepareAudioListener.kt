/*
 * Listens to a Media3 player and reacts only when playback ends or fails, calling the activity's
 * checkForUpdates in both cases. Either outcome of the audio therefore leads to the same next
 * step. Each of the two handlers first checks that the activity is neither finishing nor
 * destroyed. Every other callback is an empty override, so those events are ignored.
 */
package solvotor.pro.activity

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

/**
 * Holds the activity both to read its lifecycle flags and to call checkForUpdates on it.
 */
class LauncherActivityPrepareAudioListener(private val activity: LauncherActivity) : Player.Listener {
    /**
     * Each empty body discards that event.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onCues(cueGroup: CueGroup) {}
    override fun onCues(cues: List<Cue>) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onEvents(player: Player, events: Player.Events) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    /**
     * onLoadingChanged is a deprecated duplicate of onIsLoadingChanged and is left empty like it.
     */
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: @Player.MediaItemTransitionReason Int) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: @Player.PlayWhenReadyChangeReason Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    /**
     * Only STATE_ENDED counts. IDLE, BUFFERING and READY transitions pass through with no effect,
     * so a finished clip calls checkForUpdates once.
     */
    override fun onPlaybackStateChanged(playbackState: @Player.State Int) {
        // Skipping a finishing or destroyed activity stops update work from starting on a screen
        // that is going away.
        if (playbackState == Player.STATE_ENDED && !activity.isFinishing && !activity.isDestroyed) {
            activity.checkForUpdates()
        }
    }
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: @Player.PlaybackSuppressionReason Int) {}
    /**
     * A fatal error moves a Media3 player to STATE_IDLE rather than STATE_ENDED. This handler, not
     * onPlaybackStateChanged, is what carries a failed playback on to checkForUpdates.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.checkForUpdates()
        }
    }
    /**
     * Media3 also reports the error here, and reports null when it clears. Left empty, each error
     * calls checkForUpdates once, through onPlayerError.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    /**
     * A deprecated combined callback. The state change is already handled in
     * onPlaybackStateChanged, so leaving this empty avoids a second call.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: @Player.State Int) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: @Player.DiscontinuityReason Int) {}
    override fun onPositionDiscontinuity(reason: @Player.DiscontinuityReason Int) {}
    override fun onRenderedFirstFrame() {}
    override fun onRepeatModeChanged(repeatMode: @Player.RepeatMode Int) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: @Player.TimelineChangeReason Int) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onVolumeChanged(volume: Float) {}
}
