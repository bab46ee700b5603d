/*
 * Media3 extractors factory returning extractors for one container format chosen by kind: 0
 * fragmented MP4, 1 Matroska, 2 MP4, and any other value MPEG-TS. Each is built with the stored
 * subtitle parser factory. The remaining interface methods pass this instance to
 * ExtractorsFactoryHelpers, so they act the same way for every kind.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.TsExtractor;

import java.util.Map;

public final class MediaExtractorsFactory implements ExtractorsFactory {

    /**
     * Values outside 0 to 2 all select the MPEG-TS branch.
     */
    public final int kind;
    public final SubtitleParser.Factory subtitleParserFactory;

    public MediaExtractorsFactory(SubtitleParser.Factory subtitleParserFactory, int kind) {
        this.kind = kind;
        this.subtitleParserFactory = subtitleParserFactory;
    }

    @Override
    public final Extractor[] createExtractors() {
        switch (kind) {
            case 0:
                return FragmentedMp4Extractor.b(subtitleParserFactory);
            case 1:
                return MatroskaExtractor.a(subtitleParserFactory);
            case 2:
                return Mp4Extractor.b(subtitleParserFactory);
            default:
                return TsExtractor.b(subtitleParserFactory);
        }
    }

    @Override
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        // Both fields are final, so the returned factory comes from the helper and this instance
        // itself is not modified.
        return ExtractorsFactoryHelpers.b(this, enabled);
    }

    @Override
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactoryHelpers.c(this, factory);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and map are only forwarded, together with this factory.
        return ExtractorsFactoryHelpers.a(this, uri, map);
    }
}
