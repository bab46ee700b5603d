package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

/**
 * Default bodies for the optional {@link ExtractorsFactory} methods.
 */
public abstract class ExtractorsFactoryHelpers {
  /**
   * Ignores the flag and returns the factory unchanged.
   */
  public static ExtractorsFactory setTextTrackTranscodingEnabled(ExtractorsFactory $this$setTextTrackTranscodingEnabled,
      boolean enabled) {
    return $this$setTextTrackTranscodingEnabled;
  }

  /**
   * Ignores the subtitle parser factory and returns the factory unchanged.
   */
  public static ExtractorsFactory applySubtitleParserFactory(ExtractorsFactory $this$applySubtitleParserFactory,
      SubtitleParser.Factory subtitleParserFactory) {
    return $this$applySubtitleParserFactory;
  }

  /**
   * The uri and map are ignored; the no-argument createExtractors decides the result.
   */
  public static Extractor[] createExtractorsWith(final ExtractorsFactory $this$createExtractorsWith,
      Uri uri, Map map) {
    return $this$createExtractorsWith.createExtractors();
  }

  public static Extractor[] emptyExtractors() {
    // A new zero-length array is built on each call, so callers may keep or change it.
    return new Extractor[]{};
  }
}
