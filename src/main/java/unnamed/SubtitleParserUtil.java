/*
 * Static helpers around a media3 SubtitleParser. One parses a whole byte array and passes the
 * results to a given consumer. The other parses a slice, collects the results into an
 * ImmutableList and wraps that list in a CuesWithTimingSubtitle.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.common.collect.ImmutableList;

public abstract class SubtitleParserUtil {
    public static void parseSubtitle(SubtitleParser subtitleParser, byte[] data, SubtitleParser.OutputOptions outputOptions, Consumer consumer) {
        // Covers the full array from offset 0. A null array throws at data.length before parse is
        // ever called.
        subtitleParser.parse(data, 0, data.length, outputOptions, consumer);
    }

    public static Subtitle parseToSubtitle(SubtitleParser subtitleParser, byte[] data, int offset, int length) {
        ImmutableList.Builder builder = ImmutableList.builder();
        // Always asks for every output with OutputOptions.ALL. Results go to a ProtoSender built
        // around the builder, and the list built afterwards backs the returned subtitle.
        subtitleParser.parse(data, offset, length, SubtitleParser.OutputOptions.ALL, new ProtoSender(builder, 22));
        return new CuesWithTimingSubtitle(builder.build());
    }

    public static void prepare(SubtitleParser subtitleParser) {
    }
}
