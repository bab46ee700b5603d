/*
 * A no-argument function over a ScrollState. With id 0 it reports whether the int in field a is
 * below the one in field e. With any other id it reports whether a is above zero.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

import kotlin.jvm.functions.Function0;

public final class ScrollPositionCheck implements Function0 {
    public final int id;
    public final ScrollState scrollState;

    public ScrollPositionCheck(ScrollState scrollState, int i) {
        this.id = i;
        this.scrollState = scrollState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ScrollState scrollState = this.scrollState;
                // Both ints are read from their snapshot states on every call, so the answer
                // follows the current scroll state.
                return Boolean.valueOf(((SnapshotMutableIntStateImpl) scrollState.a).d() < ((SnapshotMutableIntStateImpl) scrollState.e).d());
            default:
                return Boolean.valueOf(((SnapshotMutableIntStateImpl) this.scrollState.a).d() > 0);
        }
    }
}
