/*
 * Static helpers that set named parameters on a MediaParser, seek it to the start, or advance it
 * over an input reader. Each helper is a single call on the parser passed in, and none of them
 * keeps state.
 */
package unnamed;

import android.media.MediaParser;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;

public abstract class MediaParserParams {
    public static void setIgnoreTimestampOffset(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ignoreTimestampOffset", Boolean.TRUE);
    }

    public static void exposeDummySeekMap(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.exposeDummySeekMap", Boolean.TRUE);
    }

    public static void enableEagerTrackType(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", Boolean.TRUE);
    }

    public static void disableMatroskaCuesSeeking(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", Boolean.TRUE);
    }

    /**
     * Passes any key and value through unchanged, for parameters that have no dedicated helper
     * here.
     */
    public static void setParameterRaw(MediaParser parser, String parameter, Object value) {
        parser.setParameter(parameter, value);
    }

    public static void seekToStart(MediaParser parser) {
        // SeekPoint.START restarts parsing at time zero and byte position zero.
        parser.seek(MediaParser.SeekPoint.START);
    }

    /**
     * Unlike the flag setters, this key takes the string "hls" rather than a Boolean.
     */
    public static void setHlsMode(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ts.mode", "hls");
    }

    public static void ignoreSpliceInfo(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ts.ignoreSpliceInfoStream", Boolean.TRUE);
    }

    public static void ignoreAacStream(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ts.ignoreAacStream", Boolean.TRUE);
    }

    public static void ignoreAvcStream(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", Boolean.TRUE);
    }

    public static void advanceReader(MediaParser parser, MediaParser.SeekableInputReader reader) throws IOException {
        // An IOException from reading the input propagates to the caller; the boolean that advance
        // returns is not passed on.
        parser.advance(reader);
    }

    public static void includeSupplementalData(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.includeSupplementalData", Boolean.TRUE);
    }

    /**
     * setCaptionFormatsList writes this same key, so whichever call runs last sets the value.
     */
    public static void setCaptionFormats(MediaParser parser, ImmutableList formats) {
        parser.setParameter("android.media.mediaParser.exposeCaptionFormats", formats);
    }

    public static void setCaptionFormatsList(MediaParser parser, ArrayList formats) {
        parser.setParameter("android.media.mediaParser.exposeCaptionFormats", formats);
    }

    public static void exposeChunkIndex(MediaParser parser) {
        // Keys spelled with camel-case mediaParser are distinct strings from the lowercase
        // mediaparser ones and must be kept exactly as written.
        parser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", Boolean.TRUE);
    }

    /**
     * Shares its key with enableCaptionDeclarationOverride, which always writes TRUE, so a later
     * call of either replaces the earlier value.
     */
    public static void setOverrideCaptionDeclarations(MediaParser parser, Boolean override) {
        parser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", override);
    }

    public static void enableInBandCrypto(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.inBandCryptoInfo", Boolean.TRUE);
    }

    public static void enableCaptionDeclarationOverride(MediaParser parser) {
        parser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", Boolean.TRUE);
    }
}
