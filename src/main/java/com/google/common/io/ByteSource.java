/*
 * Abstract byte source whose nested subclasses each override toString to describe themselves. The
 * concatenated and empty forms return fixed text, while the byte-array form builds its label from
 * an encoding call passed through Ascii.e.
 */
package com.google.common.io;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Ascii;

@J2ktIncompatible
@GwtIncompatible
@ElementTypesAreNonnullByDefault
public abstract class ByteSource {
    public class AsCharSource extends CharSource {
        @Override // com.google.common.io.CharSource
        public final String toString() {
            throw null;
        }
    }

    public final class SlicedByteSource extends ByteSource {
        @Override // com.google.common.io.ByteSource
        public final String toString() {
            throw null;
        }
    }

    public static final class ConcatenatedByteSource extends ByteSource {
        @Override // com.google.common.io.ByteSource
        public final String toString() {
            // Returns constant text and reads no state, so the label does not depend on which
            // sources were joined.
            return "ByteSource.concat(null)";
        }
    }

    public static class ByteArrayByteSource extends ByteSource {
        @Override // com.google.common.io.ByteSource
        public String toString() {
            // The label is the Ascii.e result of BaseEncoding.b.c(0, null), wrapped in the same
            // call-style text that the other subclasses use.
            return "ByteSource.wrap(" + Ascii.e(BaseEncoding.b.c(0, null)) + ")";
        }
    }

    /**
     * Extends the byte-array source only to replace its label, so the parent's encoding call is
     * never run for this type.
     */
    public static final class EmptyByteSource extends ByteArrayByteSource {
        @Override // com.google.common.io.ByteSource.ByteArrayByteSource
        public final String toString() {
            return "ByteSource.empty()";
        }
    }
}
