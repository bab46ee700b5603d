/*
 * Int operator that returns a requested count unchanged. It is tied to a stream builder, which it
 * only null-checks.
 */
package unnamed;

import java.nio.file.OpenOption;
import java.util.function.IntUnaryOperator;

import org.apache.commons.io.build.AbstractStreamBuilder;

public final class RequestLimitCheck implements IntUnaryOperator {
    public final AbstractStreamBuilder builder;

    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        AbstractStreamBuilder abstractStreamBuilder = this.builder;
        // getClass() throws NullPointerException when the builder is null, so a missing builder
        // fails at the first call.
        abstractStreamBuilder.getClass();
        if (i > Integer.MAX_VALUE) {
            // %,d prints both counts with locale grouping separators.
            throw new IllegalArgumentException(String.format("Request %,d exceeds maximum %,d", Integer.valueOf(i), Integer.MAX_VALUE));
        }
        return i;
    }

    public RequestLimitCheck(AbstractStreamBuilder abstractStreamBuilder) {
        this.builder = abstractStreamBuilder;
    }
}
