/*
 * Static pass-throughs to platform APIs for view inspection, media format reading, render nodes,
 * codec performance points and media sessions. The PropertyMapper calls register an attribute name
 * with a resource id and return the id the mapper assigns. The MediaFormat readers return a
 * fallback when the key is absent.
 */
package unnamed;

import android.content.Context;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class PlatformApiHelper {
    public static int getMeasureWithLargestChild(PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("measureWithLargestChild", 2130969630);
    }

    public static int getIconPadding(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("iconPadding", 2130969353);
    }

    public static float getFrameRate(MediaFormat mediaFormat) {
        // A missing frame rate yields -1.0f, and a missing bitrate or channel count yields -1, so
        // callers can tell an absent value from a real one. getFormatInteger falls back to 0
        // instead, which cannot be told apart from a stored zero.
        return mediaFormat.getFloat(MediaFormat.KEY_FRAME_RATE, -1.0f);
    }

    public static int getBitrate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static int getFormatInteger(MediaFormat mediaFormat, String key) {
        return mediaFormat.getInteger(key, 0);
    }

    public static int getDivider(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("divider", 2130969071);
    }

    public static int getShowDividers(PropertyMapper propertyMapper, IntFunction intFunction) {
        return propertyMapper.mapIntFlag("showDividers", 2130969955, intFunction);
    }

    public static RenderNode createOffscreenLayerMain() {
        return new RenderNode("OffscreenLayer.main");
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePointHd() {
        // A 1280 by 720 point at 60 frames per second. createPerformancePoint builds the same kind
        // of point from any given size and rate.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static MediaSession createCastMediaSession(Context context) {
        // Uses a fixed tag and passes a null session-info bundle.
        return new MediaSession(context, "CastMediaSession", (Bundle) null);
    }

    public static MediaSession createMediaSession(Context context, String tag, Bundle bundle) {
        return new MediaSession(context, tag, bundle);
    }

    public static void doNothing() {
    }

    public static void removeCodecsString(MediaFormat mediaFormat) {
        // The format object itself is changed: its codecs-string entry is removed in place, not in
        // a copy.
        mediaFormat.removeKey("codecs-string");
    }

    public static int getChannelCount(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static int getDividerPadding(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("dividerPadding", 2130969076);
    }

    public static RenderNode createOffscreenLayerShadow() {
        return new RenderNode("OffscreenLayer.shadow");
    }
}
