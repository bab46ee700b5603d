/*
 * Boolean check over a text field scroller position, read from its two snapshot float states on
 * each call.
 */
package unnamed;

import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import kotlin.jvm.functions.Function0;

public final class ScrollerPositionCheck implements Function0 {
    public final TextFieldScrollerPosition position;
    public final int kind;

    public ScrollerPositionCheck(TextFieldScrollerPosition position, int access) {
        kind = access;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is true when a's value is less than b's; any other kind is true when a's value is
        // above zero, so exactly zero gives false.
        switch (kind) {
            case 0:
                {
                    TextFieldScrollerPosition position = this.position;
                    return ((SnapshotMutableFloatStateImpl) position.a).a() < ((SnapshotMutableFloatStateImpl) position.b).a();
                }
            default:
                return ((SnapshotMutableFloatStateImpl) position.a).a() > 0.0F;
        }
    }
}
