/*
 * Static wrappers over newer Android platform APIs for window blur, surface transactions, render
 * effects, text classification requests and media metrics event builders; each forwards its call
 * unchanged or with fixed values.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.OutcomeReceiver;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.WindowManager;
import android.view.textclassifier.TextSelection;

public abstract class ModernApiCompat {

    public static void applyBlurBehind(WindowManager.LayoutParams layoutParams) {
        // The radius is fixed at 30; callers cannot choose it.
        layoutParams.setBlurBehindRadius(30);
    }

    public static void applyTransactionOnDraw(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    /**
     * Unchecked cast: any object that is not an OutcomeReceiver throws ClassCastException here.
     */
    public static OutcomeReceiver asOutcomeReceiver(Object object) {
        return (OutcomeReceiver)object;
    }

    public static RenderEffect createBlurEffect(float radiusX, float radiusY, RenderEffect renderEffect) {
        // Blurs the output of the given input effect; CLAMP repeats edge pixels wherever the blur
        // samples beyond the bounds.
        return RenderEffect.createBlurEffect(radiusX, radiusY, renderEffect, Shader.TileMode.CLAMP);
    }

    public static RenderEffect createEmptyRenderEffect() {
        // A zero offset on both axes gives an effect that leaves content in place.
        return RenderEffect.createOffsetEffect(0.0f, 0.0f);
    }

    public static void enableTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * The track type is fixed when the builder is created, and the setters below fill in the other
     * fields.
     */
    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    /**
     * The on and off helpers differ only in the state value passed to setTrackState.
     */
    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }

    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }
}
