/*
 * Thin static wrappers over java.nio.file calls for building relative paths, walking a tree,
 * stamping the current time and changing file attributes; IOExceptions from the file system reach
 * the caller unchanged.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.FileTime;
import java.util.HashSet;

import org.apache.commons.io.file.CountingPathVisitor;

public abstract class FileHelper {
    public static void doNothing() {
        /* no-op */
    }

    public static Path buildPath(String[] more) {
        return Paths.get("", more);
    }

    public static Path buildParentPath(String[] more) {
        // Prefixes the parent-directory element, so {"a", "b"} gives ../a/b on a system using / as
        // separator.
        return Paths.get("..", more);
    }

    public static void walkTree(Path start, CountingPathVisitor visitor) throws IOException {
        Files.walkFileTree(start, visitor);
    }

    public static FileTime createFileTime() {
        return FileTime.fromMillis(System.currentTimeMillis());
    }

    public static void clearReadOnly(DosFileAttributeView view) throws IOException {
        view.setReadOnly(false);
    }

    public static void setPermissions(Path path, HashSet permissions) throws IOException {
        // Replaces the whole POSIX permission set; file systems without POSIX support throw
        // UnsupportedOperationException.
        Files.setPosixFilePermissions(path, permissions);
    }
}
