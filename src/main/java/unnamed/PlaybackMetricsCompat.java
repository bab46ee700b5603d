/*
 * Static wrappers for Android APIs. One compares a media metrics LogSessionId with
 * LOG_SESSION_ID_NONE. Others set single fields on a TrackChangeEvent.Builder or extras on a
 * ContentInfo.Builder. The rest test, cast and read the message of a
 * ForegroundServiceStartNotAllowedException caught as an IllegalStateException. Each builder
 * setter changes one field of the builder passed in, so they can be called in any order before the
 * event is built.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.metrics.LogSessionId;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;

/** Compatibility helpers for playback metrics, content info and foreground service APIs. */
public abstract class PlaybackMetricsCompat {

    public static boolean isNoneLogSession(LogSessionId sessionId) {
        // equals counts any id equal in value to LOG_SESSION_ID_NONE, not only the same instance;
        // a null sessionId throws NullPointerException.
        return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public static void setTrackSampleMimeType(
            TrackChangeEvent.Builder builder, String sampleMimeType) {
        // The setter changes the builder in place, so the builder it returns is not needed.
        builder.setSampleMimeType(sampleMimeType);
    }

    public static void setTrackCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static void setTrackBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void setTrackWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static void setTrackHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void setTrackAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }

    public static void setTrackChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static void setTrackContainerMimeType(
            TrackChangeEvent.Builder builder, String containerMimeType) {
        builder.setContainerMimeType(containerMimeType);
    }

    public static void setContentInfoExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    /**
     * ForegroundServiceStartNotAllowedException extends IllegalStateException, so this check
     * narrows a catch of the wider type.
     */
    public static boolean isForegroundServiceException(IllegalStateException e) {
        return e instanceof ForegroundServiceStartNotAllowedException;
    }

    /**
     * Call this only after isForegroundServiceException returns true; otherwise the cast throws
     * ClassCastException.
     */
    public static ForegroundServiceStartNotAllowedException asForegroundServiceException(IllegalStateException e) {
        return (ForegroundServiceStartNotAllowedException) e;
    }

    public static void peekExceptionMessage(ForegroundServiceStartNotAllowedException e) {
        // The message is read and dropped; getExceptionMessage returns it.
        e.getMessage();
    }

    public static String getExceptionMessage(ForegroundServiceStartNotAllowedException e) {
        return e.getMessage();
    }
}
