/*
 * Two static helpers for media3 extractors: one returns its argument unchanged, and the other
 * ignores its argument and returns an empty list.
 */
package unnamed;

import androidx.media3.extractor.Extractor;

import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class ExtractorUtil {

    public static Extractor identityExtractor(Extractor extractor) {
        return extractor;
    }

    /**
     * The result is a Guava ImmutableList, so adding to it throws UnsupportedOperationException.
     */
    public static List emptyExtractorList(Extractor extractor) {
        return ImmutableList.of();
    }
}
