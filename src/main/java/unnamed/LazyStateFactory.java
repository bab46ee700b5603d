/*
 * Builds an initial value from the stored index, chosen by kind. It is a LazyGridState or a
 * LazyListState starting at that item with scroll offset 0, or, for any other kind, a Float equal
 * to the index divided by 100.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;

import kotlin.jvm.functions.Function0;

public final class LazyStateFactory implements Function0 {
    public final int kind;
    public final int initialIndex;

    public LazyStateFactory(int initialIndex, int kind) {
        this.kind = kind;
        this.initialIndex = initialIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = kind;
        int index = initialIndex;
        switch (variant) {
            case 0:
                return new LazyGridState(index, 0);
            case 1:
                return new LazyListState(index, 0);
            default:
                // Float division, so 50 gives 0.5f and 250 gives 2.5f; nothing clamps the result.
                return Float.valueOf(index / 100.0f);
        }
    }
}
