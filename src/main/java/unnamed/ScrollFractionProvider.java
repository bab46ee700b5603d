/*
 * A no-argument callback that reads one of two integer snapshot states from the scroll node's
 * field s and returns it as a Float. Variant 0 reads state a, and any other variant reads state e.
 * For example, a stored 240 becomes 240.0f.
 */
package unnamed;

import androidx.compose.foundation.ScrollNode;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

import kotlin.jvm.functions.Function0;

public final class ScrollFractionProvider implements Function0 {
    public final int variant;
    public final ScrollNode node;

    public ScrollFractionProvider(ScrollNode scrollNode, int variant) {
        this.variant = variant;
        this.node = scrollNode;
    }

    @Override
    public final Object invoke() {
        int i;
        switch (this.variant) {
            case 0:
                i = ((SnapshotMutableIntStateImpl) this.node.s.a).d();
                break;
            default:
                i = ((SnapshotMutableIntStateImpl) this.node.s.e).d();
                break;
        }
        return Float.valueOf((float) i);
    }
}
