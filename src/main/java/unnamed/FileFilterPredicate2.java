/*
 * Predicate whose discriminator picks which check to run on the tested object, using the two
 * captured objects as fixed inputs. Cases 0 and 1 apply the tested IOFileFilter to a stored File
 * and name, or to a stored Path and attributes. Case 2 compares the stored name with the tested
 * string. Any other value delegates to FilenameUtils.b.
 */
package unnamed;

import java.io.File;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.function.Predicate;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.NameFileFilter;

public final class FileFilterPredicate2 implements Predicate {

    public final int discriminator;
    public final Object object;
    public final Object object2;

    public FileFilterPredicate2(Object object, Object object2, int i) {
        this.discriminator = i;
        this.object = object;
        this.object2 = object2;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.discriminator;
        Object second = this.object2;
        Object first = this.object;
        switch (i) {
            case 0:
                // The tested object is the filter, and the captured pair is the input it judges.
                return ((IOFileFilter) obj).accept((File) first, (String) second);
            case 1:
                // Only CONTINUE counts as a match; any other FileVisitResult, such as
                // SKIP_SUBTREE, yields false.
                return ((IOFileFilter) obj).accept((Path) first, (BasicFileAttributes) second) == FileVisitResult.CONTINUE;
            case 2:
                NameFileFilter nameFileFilter = (NameFileFilter) first;
                String name = (String) second;
                String candidate = (String) obj;
                IOCase ioCase = nameFileFilter.A;
                // Throws NullPointerException if the filter's A field is null.
                ioCase.getClass();
                // The same reference, including both being null, matches. A null name never
                // matches a non-null candidate. When sensitive is false, "Readme" matches
                // "README".
                return name == candidate || (name != null && (ioCase.sensitive ? name.equals(candidate) : name.equalsIgnoreCase(candidate)));
            default:
                return FilenameUtils.b((String) second, (String) obj, null);
        }
    }
}
