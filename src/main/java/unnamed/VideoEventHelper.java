/*
 * Ten static counterparts to VideoRendererEventListener callbacks. They cover size, first frame,
 * decoder lifecycle, dropped frames, enable and disable, frame offset, format change and codec
 * errors. Every body is empty, so no argument is read, null is accepted anywhere, and the listener
 * is never notified.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

// No-op default implementations of the VideoRendererEventListener callbacks.
public abstract class VideoEventHelper {
  public static void onVideoSizeChanged(VideoRendererEventListener l, VideoSize videoSize) {}

  /**
   * The Object and long parameters are accepted but ignored, like every other argument here.
   */
  public static void onRenderedFirstFrame(VideoRendererEventListener l, Object o, long i) {}

  public static void onVideoDecoderReleased(VideoRendererEventListener l, String s) {}

  public static void onDroppedFrames(VideoRendererEventListener l, int i, long i2) {}

  public static void onVideoEnabled(VideoRendererEventListener l, DecoderCounters d) {}

  public static void onVideoFrameProcessingOffset(
      VideoRendererEventListener l, long i, int i2) {}

  public static void onVideoInputFormatChanged(
      VideoRendererEventListener l, Format format, DecoderReuseEvaluation d) {}

  public static void onVideoDecoderInitialized(
      VideoRendererEventListener l, String s, long i, long i2) {}

  public static void onVideoCodecError(VideoRendererEventListener l, Exception e) {}

  public static void onVideoDisabled(VideoRendererEventListener l, DecoderCounters d) {}
}
