/*
 * Gives each player event kind a static entry point that takes an AnalyticsCollector plus that
 * event's values. Every body is empty, so a call returns at once without reading its arguments or
 * touching the collector. Nothing here keeps state, needs any call order or returns a value.
 */
package unnamed;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

import java.util.List;

/**
 * The class is abstract and has only static members, so it is used through its static methods
 * rather than as an instance.
 */
public abstract class AnalyticsEventFirer {
    /**
     * Any int is accepted, including values outside Player's repeat-mode constants, because the
     * body never reads it.
     */
    public static void reportRepeatMode(AnalyticsCollector collector, int repeatMode) {
    }

    /**
     * Zero and negative increments pass without error, as does any long, since the value is
     * ignored.
     */
    public static void reportSeekBackIncrement(AnalyticsCollector collector, long incrementMs) {
    }

    public static void reportSeekForwardIncrement(AnalyticsCollector collector, long incrementMs) {
    }

    public static void reportShuffleMode(AnalyticsCollector collector, boolean shuffleModeEnabled) {
    }

    public static void reportLoading(AnalyticsCollector collector, boolean isLoading) {
    }

    /**
     * Both reason and reasonDetail are ignored. The PositionInfo variant further down takes old
     * and new positions instead and is just as empty.
     */
    public static void reportPositionDiscontinuity(AnalyticsCollector collector, int reason, int reasonDetail) {
    }

    /**
     * A null timeline passes through, because nothing here dereferences it.
     */
    public static void reportTimelineChanged(AnalyticsCollector collector, Timeline timeline, int reason) {
    }

    public static void reportTrackSelectionParameters(AnalyticsCollector collector, TrackSelectionParameters parameters) {
    }

    public static void reportTracks(AnalyticsCollector collector, Tracks tracks) {
    }

    public static void reportVideoSize(AnalyticsCollector collector, VideoSize size) {
    }

    public static void reportVolume(AnalyticsCollector collector, float volume) {
    }

    public static void reportAudioAttributes(AnalyticsCollector collector, AudioAttributes attributes) {
    }

    public static void reportPlaybackSuppressionReason(AnalyticsCollector collector, int reason) {
    }

    public static void reportAvailableCommands(AnalyticsCollector collector, Player.Commands commands) {
    }

    public static void reportCues(AnalyticsCollector collector, CueGroup cueGroup) {
    }

    /**
     * Takes a raw List rather than a CueGroup. Element types are not checked, and the list is
     * never read.
     */
    public static void reportCueList(AnalyticsCollector collector, List cues) {
    }

    public static void reportDeviceInfo(AnalyticsCollector collector, DeviceInfo deviceInfo) {
    }

    public static void reportDeviceVolumeChanged(AnalyticsCollector collector, int volume, boolean muted) {
    }

    /**
     * Receives the whole Player and its Events set but queries neither.
     */
    public static void reportPlayerEvents(AnalyticsCollector collector, Player player, Player.Events events) {
    }

    public static void reportIsPlaying(AnalyticsCollector collector, boolean isPlaying) {
    }

    public static void reportSkipSilenceEnabled(AnalyticsCollector collector, boolean enabled) {
    }

    /**
     * Has the same signature as reportIsPlaying. Both bodies are empty, so it makes no difference
     * which one a caller picks.
     */
    public static void reportIsPlayingChanged(AnalyticsCollector collector, boolean isPlaying) {
    }

    public static void reportPositionChanged(AnalyticsCollector collector, long positionMs) {
    }

    public static void reportMediaItemTransition(AnalyticsCollector collector, MediaItem item, int reason) {
    }

    public static void reportPlaylistMetadata(AnalyticsCollector collector, MediaMetadata metadata) {
    }

    public static void reportStaticMetadata(AnalyticsCollector collector, Metadata metadata) {
    }

    public static void reportPlayWhenReadyChanged(AnalyticsCollector collector, boolean playWhenReady, int reason) {
    }

    public static void reportPlaybackParameters(AnalyticsCollector collector, PlaybackParameters parameters) {
    }

    public static void reportPlaybackState(AnalyticsCollector collector, int state) {
    }

    /**
     * Behaves exactly like reportRepeatMode: same parameters, same empty body.
     */
    public static void reportRepeatModeChanged(AnalyticsCollector collector, int repeatMode) {
    }

    /**
     * The exception is not read, so a null error is accepted here and in reportPlayerErrorChanged.
     */
    public static void reportPlayerErrorOccurred(AnalyticsCollector collector, PlaybackException error) {
    }

    public static void reportPlayerErrorChanged(AnalyticsCollector collector, PlaybackException error) {
    }

    /**
     * Has the same parameters as reportPlayWhenReadyChanged, and a call to either has the same
     * effect.
     */
    public static void reportPlayWhenReadyChange(AnalyticsCollector collector, boolean playWhenReady, int reason) {
    }

    public static void reportMediaMetadata(AnalyticsCollector collector, MediaMetadata metadata) {
    }

    public static void reportMediaItemTransitionReason(AnalyticsCollector collector, int reason) {
    }

    public static void reportPositionDiscontinuityInfo(AnalyticsCollector collector, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /**
     * Needs only the collector, which it does not use.
     */
    public static void reportIdle(AnalyticsCollector collector) {
    }
}
