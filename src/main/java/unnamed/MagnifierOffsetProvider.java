/*
 * A no-argument callback over a magnifier node whose result depends on the variant. Variant 0
 * calls the node's o1 and returns Unit. Variant 1 wraps the node's packed long L in an Offset. Any
 * other variant returns an Offset from V applied to 0 on the layout coordinates held in the node's
 * snapshot state J.
 */
package unnamed;

import androidx.compose.foundation.MagnifierNode;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MagnifierOffsetProvider implements Function0 {
    public final int variant;
    public final MagnifierNode node;

    public MagnifierOffsetProvider(MagnifierNode magnifierNode, int variant) {
        this.variant = variant;
        this.node = magnifierNode;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.node.o1();
                return Unit.INSTANCE;
            case 1: {
                MagnifierNode magnifierNode = this.node;
                long j = magnifierNode.L;
                return new Offset(j);
            }
            default: {
                MagnifierNode magnifierNode = this.node;
                // The state value may be null, and then the fallback offset is returned instead of
                // calling V.
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) ((SnapshotMutableStateImpl) magnifierNode.J).getValue();
                // the fallback is the packed bits of an unspecified offset
                return new Offset(layoutCoordinates != null ? layoutCoordinates.V(0L) : 9205357640488583168L);
            }
        }
    }
}
