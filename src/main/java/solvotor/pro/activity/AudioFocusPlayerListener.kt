/*
 * Keeps audio focus in step with playback for the player activity. When playback starts, it
 * requests focus through the activity's AudioManager, using the stream-based call below API 26 and
 * an AudioFocusRequest from API 26 on. When playback stops, it gives focus up the same way unless
 * the activity has a resume pending. The request object and the focus-change listener both live on
 * the activity, so the request is built once and that same instance is reused when focus is given
 * up. Every other listener callback is an empty override.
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
import unnamed.NotificationHelper
import unnamed.PlatformApiHelper2

class AudioFocusPlayerListener(private val activity: ExoPlayerActivity) : Player.Listener {

    // Requests audio focus while playing and gives it up when playback stops.
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val a = activity
        val listener = a.audioFocusListener
        if (isPlaying) {
            // Without an AudioManager nothing is requested, and the request object is not built.
            val am = a.audioManager ?: return
            if (Build.VERSION.SDK_INT < 26) {
                am.requestAudioFocus(listener, 3, 1)
            } else {
                // Built on first play and cached on the activity, so the API 26+ path below gives
                // up the same request that was granted.
                if (a.audioFocusRequest == null) {
                    val attrs = android.media.AudioAttributes.Builder()
                        .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                        .setContentType(3)
                        .build()
                    a.audioFocusRequest =
                        PlatformApiHelper2.acceptDelayedFocusGain(
                            NotificationHelper.createAudioFocusRequestBuilder()
                                .setAudioAttributes(attrs)
                        )
                            .setOnAudioFocusChangeListener(listener)
                            .build()
                }
                val req = a.audioFocusRequest
                // The result of the request is not checked, so playback continues whether or not
                // focus is granted.
                a.audioManager?.let { it.requestAudioFocus(req!!) }
            }
        } else if (!a.isResumePending) {
            val am = a.audioManager ?: return
            if (Build.VERSION.SDK_INT >= 26) {
                val req = a.audioFocusRequest
                // If no request was ever built because playback never started, there is nothing to
                // give up and the call is skipped.
                if (req != null) AudioFocusCompat.abandonAudioFocus(am, req)
            } else {
                // Below API 26, the same listener instance that was passed to requestAudioFocus
                // identifies which focus to give up.
                am.abandonAudioFocus(listener)
            }
        }
    }

    /**
     * The remaining overrides do nothing, so only isPlaying changes affect focus.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onCues(cueGroup: CueGroup) {}
    override fun onEvents(player: Player, events: Player.Events) {}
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
    override fun onLoadingChanged(isLoading: Boolean) {}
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
