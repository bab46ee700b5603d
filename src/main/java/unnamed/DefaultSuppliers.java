/*
 * Acts as a Supplier whose result depends on the kind fixed at construction: an IOException with a
 * fixed message for kinds 0 to 2, a charset encoder, an ImmutableRangeSet builder, values from
 * ImmutableSet and ImmutableList, the temporary-directory path, buffers, and a one-byte array for
 * any other kind. Kinds 0 to 4 and 7 onward make a new object on each get call, so callers do not
 * share mutable buffers or builders.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.OpenOption;
import java.nio.file.Paths;
import java.util.function.Supplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.output.BrokenWriter;

public final class DefaultSuppliers implements Supplier {
    public final int kind;

    public DefaultSuppliers(int kindRef) {
        this.kind = kindRef;
    }

    @Override
    public java.lang.Object get() {
        switch (this.kind) {
            case 0:
                {
                    int ignored = BrokenInputStream.y;
                    return new IOException("Broken input stream");
                }
            case 1:
                {
                    int ignored = BrokenReader.y;
                    return new IOException("Broken reader");
                }
            case 2:
                {
                    int ignored = BrokenWriter.y;
                    return new IOException("Broken writer");
                }
            case 3:
                // A new encoder each time, since a CharsetEncoder keeps state between encode calls
                // and must not be shared by concurrent users.
                return Charset.defaultCharset().newEncoder();
            case 4:
                {
                    ImmutableRangeSet ignored = ImmutableRangeSet.y;
                    return new ImmutableRangeSet.Builder<>();
                }
            case 5:
                return ImmutableSet.m();
            case 6:
                return ImmutableList.n();
            case 7:
                {
                    OpenOption[] options = PathUtils.a;
                    int ignored = FileUtils.a_2;
                    // Reads the java.io.tmpdir system property on every call, so a change to that
                    // property shows up in later results.
                    return Paths.get(System.getProperty("java.io.tmpdir"));
                }
            case 8:
                {
                    byte[] ignored = IOUtils.a;
                    // 8192 bytes; kind 9 gives a char buffer of the same length.
                    return new byte[8192];
                }
            case 9:
                {
                    byte[] ignored = IOUtils.a;
                    return new char[8192];
                }
            default:
                {
                    ThreadLocal local = ReadAheadInputStream.L;
                    return new byte[1];
                }
        }
    }
}
