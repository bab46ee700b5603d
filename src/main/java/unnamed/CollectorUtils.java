package unnamed;

import android.media.AudioRouting;
import android.media.MediaCodec;

import java.util.Optional;
import java.util.StringJoiner;
import java.util.stream.Collector;
import java.util.stream.Stream;

/**
 * Static helpers for platform and stream APIs.
 */
public abstract class CollectorUtils {

    /**
     * Cast object to AudioRouting.OnRoutingChangedListener.
     */
    public static AudioRouting.OnRoutingChangedListener castToRoutingListener(Object listener) {
        // Throws ClassCastException if the object does not implement the listener interface. A
        // null input passes through as null.
        return (AudioRouting.OnRoutingChangedListener) listener;
    }

    /**
     * Create a new MediaCodec.CryptoInfo.Pattern with (0, 0).
     */
    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern() {
        // Both block counts are zero.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Unwrap Optional, returning 0 if empty.
     */
    public static Object unwrapOptional(Optional opt) {
        // The fallback is a boxed Integer 0, so callers may receive an Integer instead of the
        // Optional's element type.
        return opt.orElse(0);
    }

    /**
     * Create a StringJoiner for the "(one of: " pattern.
     */
    public static StringJoiner createOneOfJoiner() {
        // Adding "a" and "b" yields "(one of: a, b)". With nothing added, the result is "(one of:
        // )".
        return new StringJoiner(", ", "(one of: ", ")");
    }

    /**
     * Stream.of called with a null argument.
     */
    public static java.util.stream.Stream<?> streamOfNull() {
        return java.util.stream.Stream.of(null);
    }

    /**
     * Builds a collector from the given functions; the result is discarded.
     */
    public static void collectWithSupplier(
            ValueSupplier supplier,
            CollectorAccumulator accumulator,
            CollectorCombiner combiner,
            StringTransform finisher,
            Collector.Characteristics[] characteristics) {
        // Collector.of rejects null functions or characteristics with a NullPointerException.
        java.util.stream.Collector.of(supplier, accumulator, combiner, finisher, characteristics);
    }

    /**
     * Builds a collector from the given functions; the result is discarded.
     */
    public static void collectWithCombiner(
            ValueSupplier supplier,
            CollectorAccumulator accumulator,
            CollectorCombiner combiner,
            com.google.common.collect.a finisher,
            Collector.Characteristics[] characteristics) {
        java.util.stream.Collector.of(supplier, accumulator, combiner, finisher, characteristics);
    }

    /**
     * Builds a collector from the given functions; the result is discarded.
     */
    public static void collectWithFinisher(
            ValueSupplier supplier,
            CollectorAccumulator accumulator,
            com.google.common.collect.b combiner,
            StringTransform finisher,
            Collector.Characteristics[] characteristics) {
        java.util.stream.Collector.of(supplier, accumulator, combiner, finisher, characteristics);
    }

    /**
     * Adds the text to the joiner.
     */
    public static void appendToJoiner(StringJoiner joiner, String text) {
        // A null text is appended as the word "null".
        joiner.add(text);
    }
}
