/*
 * Forwards calls to an ImageDecoder. Output is returned typed as Object, and input is cast to
 * DecoderInputBuffer first, so any other type throws ClassCastException before the decoder sees
 * it.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.image.ImageDecoder;
import androidx.media3.exoplayer.image.ImageDecoderException;

public abstract class ImageDecoderHelper {
  public static Object dequeueOutputBuffer(ImageDecoder l) throws ImageDecoderException {
    return l.dequeueOutputBuffer();
  }

  public static void queueInputBuffer(ImageDecoder l, Object decoderInputBuffer)
      throws ImageDecoderException {
    l.queueInputBuffer((DecoderInputBuffer) decoderInputBuffer);
  }
}
