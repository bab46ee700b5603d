/*
 * Tests one fixed file against each element the predicate receives: either an IOFileFilter that is
 * asked to accept the file, or a wildcard pattern string matched against the file's name.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class FileNameFilterPredicate implements Predicate {

    public final int kind;
    public final File file;

    public FileNameFilterPredicate(File file, int kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 0 expects IOFileFilter elements and any other kind expects String patterns; an
        // element of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return ((IOFileFilter) obj).accept(file);
            default: {
                String pattern = (String) obj;
                // Only the last path segment is matched, so pattern a*.txt accepts dir/abc.txt but
                // not dir/Abc.txt.
                String name = file.getName();
                // Case-sensitive match of the file name against the pattern
                return FilenameUtils.wildcardMatch(name, pattern, IOCase.SENSITIVE);
            }
        }
    }
}
