/*
 * A BiFunction that pairs an integer index with an IOException and returns them wrapped in a new
 * IOIndexedException.
 */
package unnamed;

import java.io.IOException;
import java.util.function.BiFunction;

import org.apache.commons.io.IOIndexedException;

public final class IoExceptionMapper implements BiFunction {
    @Override
    public final Object apply(final Object o, final Object o2) {
        // Unboxing throws NullPointerException for a null first argument and ClassCastException
        // for a non-Integer one.
        final int n = (int) o;
        final IOException exception = (IOException) o2;
        String simpleName;
        if (exception == null) {
            simpleName = "Null";
        } else {
            simpleName = exception.getClass().getSimpleName();
        }
        String message;
        if (exception == null) {
            message = "Null";
        } else {
            message = exception.getMessage();
        }
        // A null exception is handed on unchanged as the second constructor argument.
        return new IOIndexedException(n, exception);
    }
}
