/*
 * Semantics block for a text selection handle. Each run asks the OffsetProvider for the current
 * position and stores a SelectionHandleInfo under SelectionHandlesKt.c on the receiver. The info
 * holds which handle it is (start or end), the position, the anchor side (left or right) and a
 * visibility flag.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** applies selection handle semantics information to the corresponding node */
public final class SelectionHandleSemantics implements Function1 {

    public final OffsetProvider offsetProvider;
    public final boolean isLeftAnchor;
    public final boolean isStartHandle;

    /**
     * The constructor takes isStartHandle before isLeftAnchor, the reverse of the field order;
     * swapping the two booleans would give the wrong handle or anchor.
     */
    public SelectionHandleSemantics(
            OffsetProvider offsetProvider, boolean isStartHandle, boolean isLeftAnchor) {
        this.offsetProvider = offsetProvider;
        this.isStartHandle = isStartHandle;
        this.isLeftAnchor = isLeftAnchor;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver set = (SemanticsPropertyReceiver) obj;
        // The position is read on each invoke, not at construction, so the semantics follow the
        // provider's latest value.
        long calculatePosition = this.offsetProvider.a();
        // The last argument is true unless the masked position equals the fixed constant; the mask
        // ignores the top bit of each 32-bit half.
        set.set(SelectionHandlesKt.c, new SelectionHandleInfo(
                        this.isStartHandle ? Handle.SelectionStart : Handle.SelectionEnd, calculatePosition,
                        this.isLeftAnchor ? SelectionHandleAnchor.Left : SelectionHandleAnchor.Right,
                        (0x7fffffff7fffffffL & calculatePosition) != 9205357640488583168L
                        // if the position is Unspecified then the node is not visible on the screen
                ));
        return Unit.INSTANCE;
    }
}
