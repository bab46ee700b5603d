/*
 * Default implementations for three HlsExtractorFactory options that change nothing: the two
 * setters return the same factory and the format hook returns its input format as is, so chained
 * calls have no effect.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.extractor.text.SubtitleParser;

public abstract class HlsExtractorFactoryHelpers {
    public static HlsExtractorFactory applyFlag(HlsExtractorFactory receiver, boolean isAdtsPackedAudioEnabled) {
        return receiver;
    }

    public static Format applyFormat(HlsExtractorFactory receiver, Format format) {
        return format;
    }

    public static HlsExtractorFactory applySubtitleParserFactory(HlsExtractorFactory receiver, SubtitleParser.Factory subtitleParserFactory) {
        return receiver;
    }
}
