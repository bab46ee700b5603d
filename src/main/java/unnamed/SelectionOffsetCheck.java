/*
 * A Compose callback that reads a packed long position from an OffsetProvider. It returns TRUE
 * when the position, masked with a fixed bit pattern, differs from a fixed constant, and FALSE
 * otherwise. Both kind branches are identical.
 */
package unnamed;

import androidx.compose.foundation.text.selection.OffsetProvider;

import kotlin.jvm.functions.Function0;

public final class SelectionOffsetCheck implements Function0 {
    public final OffsetProvider provider;
    public final int kind;

    public SelectionOffsetCheck(OffsetProvider offsetProvider, int kind) {
        this.kind = kind;
        this.provider = offsetProvider;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The provider is queried on every invoke, so the result follows the current
                // position, not the one at construction.
                long position = this.provider.provide();
                if ((9223372034707292159L & position) != 9205357640488583168L) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            default:
                long position2 = this.provider.provide();
                if ((9223372034707292159L & position2) != 9205357640488583168L) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }
}
