package org.apache.commons.io.filefilter;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Objects;

import org.apache.commons.io.file.PathVisitor;

import unnamed.ViewUtils;

/**
 * Provides an implementation of {@link org.apache.commons.io.file.PathFilter} from
 * {@link IOFileFilter} for other file filters to
 * extend.
 */
public abstract class AbstractFileFilter implements IOFileFilter, PathVisitor {

    /**
     * s is what c(true) returns and y what c(false) returns; both are fixed at construction.
     */
    public final FileVisitResult s;
    public final FileVisitResult y;

    /**
     * Constructs a new file filter whose {@link #c(boolean)} maps {@code true} to FileVisitResult.CONTINUE
     * and {@code false} to FileVisitResult.TERMINATE.
     */
    public AbstractFileFilter() {
        this(FileVisitResult.CONTINUE, FileVisitResult.TERMINATE);
    }

    /**
     * Constructs a new file filter.
     *
     * @param continueResult  Used by {@link #c(boolean)} for an {@code 'accept'} result of {@code true}.
     * @param terminateResult Used by {@link #c(boolean)} for an {@code 'accept'} result of {@code false}.
     */
    public AbstractFileFilter(final FileVisitResult continueResult, final FileVisitResult terminateResult) {
        this.s = continueResult;
        this.y = terminateResult;
    }

    /**
     * Appends the elements of an array to a string builder, separated by commas.
     *
     * @param buffer the buffer to print into
     * @param array  the array to print
     */
    public static void b(final StringBuilder buffer, final Object[] array) {
        // An empty array appends nothing and a null array throws NullPointerException. Null
        // elements print as "null". For example, {"a", "b"} appends "a,b".
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                buffer.append(",");
            }
            buffer.append(array[i]);
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * This default implementation delegates to {@link #accept(File, String)}.
     * </p>
     */
    @Override
    public boolean accept(final File file) {
        // This and accept(File, String) call each other, so a subclass must override at least one
        // of them, or the calls recurse until StackOverflowError.
        return accept(Objects.requireNonNull(file, "file").getParentFile(), file.getName());
    }

    /**
     * {@inheritDoc}
     * <p>
     * This default implementation delegates to {@link #accept(File)}.
     * </p>
     */
    @Override
    public boolean accept(final File dir, final String name) {
        // Only name is checked; a null dir is allowed and gives a file resolved from name alone.
        return accept(new File(dir, Objects.requireNonNull(name, "name")));
    }

    /**
     * Maps a boolean accept value to a FileVisitResult.
     *
     * @param accept Whether to continue (true) or terminate (false).
     * @return A FileVisitResult as configured for this instance.
     */
    public final FileVisitResult c(final boolean accept) {
        return accept ? s : y;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This default implementation delegates to {@link #accept(Path, BasicFileAttributes)}.
     * </p>
     */
    @Override
    public FileVisitResult visitFile(final Path path, final BasicFileAttributes basicFileAttributes) throws IOException {
        // The default accept(Path, ...) returns the fixed CONTINUE and TERMINATE constants. The
        // values passed to the constructor are used only through c(boolean).
        return accept(path, basicFileAttributes);
    }

    /**
     * {@inheritDoc}
     * <p>
     * This default implementation delegates to {@link #accept(Path, BasicFileAttributes)}.
     * </p>
     */
    @Override
    public boolean matches(final Path path) {
        // Attributes are passed as null, so overrides of accept(Path, BasicFileAttributes) must
        // tolerate null. Any result except TERMINATE counts as a match, including SKIP_SUBTREE and
        // SKIP_SIBLINGS.
        return FileVisitResult.TERMINATE != accept(path, null);
    }

    /**
     * {@inheritDoc}
     * <p>
     * This default implementation always returns {@link FileVisitResult#CONTINUE}.
     * </p>
     */
    @Override
    public final FileVisitResult postVisitDirectory(final Object dir, final IOException exc) {
        ViewUtils.requirePath(dir);
        return FileVisitResult.CONTINUE;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This default implementation delegates to {@link #accept(Path, BasicFileAttributes)}.
     * </p>
     */
    @Override
    public final FileVisitResult preVisitDirectory(final Object dir, final BasicFileAttributes attributes) {
        // dir must be a Path; any other type throws ClassCastException.
        return accept((Path) dir, attributes);
    }

    /**
     * Provide a String representation of this file filter.
     *
     * @return a String representation
     */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /**
     * {@inheritDoc}
     * <p>
     * This default implementation always returns {@link FileVisitResult#CONTINUE}.
     * </p>
     */
    @Override
    public final FileVisitResult visitFileFailed(final Object file, final IOException exc) {
        ViewUtils.requirePath(file);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult accept(final Path path, final BasicFileAttributes attributes) {
        // A null path is rejected with TERMINATE instead of throwing. Any other path is judged by
        // the File-based accept.
        return path != null && accept(path.toFile()) ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
    }

}
