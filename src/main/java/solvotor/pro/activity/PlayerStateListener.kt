/*
 * Reacts to the Media3 player's events for the live activity. Of all its callbacks, only
 * onIsPlayingChanged does anything, and it ties audio focus to playback. When playback starts it
 * asks the activity for focus. When playback stops and activity.audioFocusHeld is false, it gives
 * focus up through the stored AudioFocusRequest on Android 8.0 and later, or through the focus
 * listener on older versions. Every other Player.Listener method is overridden with an empty body.
 */
package solvotor.pro.activity

import android.os.Build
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
import unnamed.AudioFocusCompat

class PlayerStateListener(private val activity: ExoPlayerLiveActivity) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onPlayerError(error: PlaybackException) {}

    /**
     * Focus follows the playing flag: true calls requestAudioFocus, and false gives focus up
     * unless audioFocusHeld is set. For example, a pause with audioFocusHeld false abandons focus,
     * while a pause with it true leaves focus with the app during the pause.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            activity.requestAudioFocus()
        } else {
            // Only release if we should not retain focus
            if (!activity.audioFocusHeld) {
                // Without an AudioManager, nothing is released.
                activity.audioManager?.let { am ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On Android 8.0 and later, the stored AudioFocusRequest is passed to
                        // AudioFocusCompat.abandonAudioFocus. If no request is stored, nothing
                        // happens.
                        activity.audioFocusRequest?.let { req ->
                            AudioFocusCompat.abandonAudioFocus(am, req)
                        }
                    } else {
                        // Before Android 8.0 the platform identifies a focus holder by its
                        // listener, so the same audioFocusListener must be passed here as when
                        // focus was requested.
                        @Suppress("DEPRECATION")
                        am.abandonAudioFocus(activity.audioFocusListener)
                    }
                }
            }
        }
    }

    // Empty implementations of other Player.Listener methods
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int,
    ) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(
        volume: Int,
        muted: Boolean,
    ) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    /**
     * onPlayerStateChanged and onLoadingChanged are the deprecated older forms of
     * onPlaybackStateChanged, onPlayWhenReadyChanged and onIsLoadingChanged, and all of them are
     * empty here.
     */
    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int,
    ) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(
        width: Int,
        height: Int,
    ) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onCues(cues: List<Cue>) {}
    override fun onCues(cueGroup: CueGroup) {}
    /**
     * onEvents is delivered after the individual callbacks of the same batch. It is empty too, so
     * no combined handling of events takes place.
     */
    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onRenderedFirstFrame() {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {}
}
