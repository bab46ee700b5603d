/*
 * Predicate that matches a file-system provider when its URI scheme equals the stored scheme
 * ignoring case, so "FILE" matches "file". A null stored scheme matches nothing, and a
 * non-provider argument fails the cast.
 */
package unnamed;

import java.nio.file.spi.FileSystemProvider;
import java.util.function.Predicate;

import org.apache.commons.io.file.spi.FileSystemProviders;

public final class SchemeProviderFilter implements Predicate {

    public final String scheme;

    public SchemeProviderFilter(String str) {
        this.scheme = str;
    }

    @Override
    public final boolean test(Object obj) {
        return ((FileSystemProvider) obj).getScheme().equalsIgnoreCase(this.scheme);
    }
}
