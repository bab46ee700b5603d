/*
 * Switches the player screen between intro mode and normal mode on each media item transition,
 * keyed on the item whose mediaId is "intro_video". Both branches write the same activity state in
 * the same order: isEnded, the lock through setLocked, then the PlayerView's controller timeout,
 * auto-show flag, visibility and resize mode. All other listener callbacks are empty overrides.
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

class IntroPlayerListener(private val activity: ExoPlayerActivity) : Player.Listener {

    // The intro item locks the controls and fills the screen; other items restore the normal controls.
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val a = activity
        // A null item, as on a transition to no item, counts as a normal item and restores the
        // normal controls.
        val isIntroItem = mediaItem != null && mediaItem.mediaId == "intro_video"
        if (isIntroItem) {
            // While the intro plays, isEnded stays true until the next transition to some other
            // item.
            a.isEnded.value = true
            a.setLocked(true, false)
            // A non-positive timeout keeps the controller from hiding on its own; together with
            // the lock, the intro plays with the controls kept away.
            a.playerView?.controllerShowTimeoutMs = -1
            a.playerView?.controllerAutoShow = false
            a.playerView?.hideController()
            // Resize mode 4 is used for the intro and 0 for other items. When playerView is null,
            // these view steps are skipped, while isEnded and the lock still change.
            a.playerView?.resizeMode = 4
        } else {
            a.isEnded.value = false
            a.setLocked(false, false)
            // Back to a five-second hide timeout for normal items.
            a.playerView?.controllerShowTimeoutMs = 5000
            // Auto-show stays off in both modes, so the controller does not pop up by itself on
            // playback state changes.
            a.playerView?.controllerAutoShow = false
            // Hiding here means each transition starts with the controller hidden, whichever mode
            // was active before.
            a.playerView?.hideController()
            a.playerView?.resizeMode = 0
        }
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onCues(cueGroup: CueGroup) {}
    override fun onEvents(player: Player, events: Player.Events) {}
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onPlaybackStateChanged(playbackState: Int) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onPlayerError(error: PlaybackException) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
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
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {}

    @Deprecated("Moved to onCues(CueGroup)")
    override fun onCues(cues: MutableList<Cue>) {}
}
