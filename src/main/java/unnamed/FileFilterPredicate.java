/*
 * Puts several byte-order-mark and file-name tests behind one Predicate. kind picks the test, and
 * filter holds the subject it is run against. Kind 0 checks whether a ByteOrderMark's bytes begin
 * the bytes held by a BOMInputStream. Kind 3 matches a stored name against the tested wildcard,
 * and the default branch does the same with a Path's file name.
 */
package unnamed;

import java.nio.file.Path;
import java.util.function.Predicate;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.input.BOMInputStream;

public final /* synthetic */ class FileFilterPredicate implements Predicate {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object filter;

    @Override
    public final boolean test(final Object o) {
        switch (this.kind) {
            case 0: {
                final BOMInputStream bomInputStream = (BOMInputStream)this.filter;
                final ByteOrderMark byteOrderMark = (ByteOrderMark)o;
                final int[] streamBytes = bomInputStream.E;
                final int[] markBytes = byteOrderMark.y;
                // The same array, including both being null, counts as a match without comparing
                // any elements.
                if (markBytes != streamBytes) {
                    // A mark longer than the stream bytes cannot be a prefix, so a 3-byte mark
                    // checked against 2 stream bytes returns false.
                    if (streamBytes == null || markBytes.length > streamBytes.length) {
                        return false;
                    }
                    // Only the first markBytes.length stream bytes are compared, so the mark {1,2}
                    // matches the stream bytes {1,2,3}.
                    for (int i = 0; i < markBytes.length; ++i) {
                        if (markBytes[i] != streamBytes[i]) {
                            return false;
                        }
                    }
                }
                return true;
            }
            case 1: {
                final PrefixFileFilter prefixFileFilter = (PrefixFileFilter)this.filter;
                final String s2 = (String)o;
                prefixFileFilter.getClass();
                throw null;
            }
            case 2: {
                final SuffixFileFilter suffixFileFilter = (SuffixFileFilter)this.filter;
                final String s = (String)o;
                suffixFileFilter.getClass();
                throw null;
            }
            case 3: {
                final String name = (String)this.filter;
                final String wildcard = (String)o;
                // The stored name is the text and the tested value is the pattern, matched
                // case-sensitively; "a.txt" against "*.txt" is true and against "*.TXT" is false.
                return FilenameUtils.wildcardMatch(name, wildcard, IOCase.SENSITIVE);
            }
            default: {
                final Path path = (Path)this.filter;
                final String wildcard = (String)o;
                // The file name is taken from the path with PathUtils.d and then matched the same
                // way as in kind 3.
                final String fileName = PathUtils.d(path);
                return FilenameUtils.wildcardMatch(fileName, wildcard, IOCase.SENSITIVE);
            }
        }
    }

    /**
     * Used for every kind whose subject is a single object.
     */
    public /* synthetic */ FileFilterPredicate(final Object filter, final int kind) {
        this.kind = kind;
        this.filter = filter;
    }

    // The string argument is not stored.
    public /* synthetic */ FileFilterPredicate(final AbstractFileFilter filter, final String s, final int kind) {
        this.kind = kind;
        this.filter = filter;
    }
}
