/*
 * Static helpers that each take a media source factory plus one setting, ignore the setting and
 * return the same factory object. Chained configuration calls therefore keep the original factory
 * untouched.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.extractor.text.SubtitleParser;

public abstract class MediaSourceFactoryNoOps {
    public static MediaSource.Factory passThroughFlag(MediaSource.Factory concatenatingMediaSourceFactory, boolean z) {
        return concatenatingMediaSourceFactory;
    }

    public static MediaSource.Factory withCmcdConfiguration(MediaSource.Factory concatenatingMediaSourceFactory, CmcdConfiguration.Factory factory) {
        return concatenatingMediaSourceFactory;
    }

    public static MediaSource.Factory withSubtitleParserFactory(MediaSource.Factory concatenatingMediaSourceFactory, SubtitleParser.Factory factory) {
        return concatenatingMediaSourceFactory;
    }
}
