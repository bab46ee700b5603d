/*
 * Placement block for a single Placeable: when invoked with a PlacementScope, it places the child
 * at offset 0, 0 through one of the scope's static helpers chosen by variant. Variant 2 is the
 * exception: it mirrors the x position when the layout direction is not left-to-right.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceableLayoutAction implements Function1 {
    // Selects which placement call is made
    public final int variant;
    public final Placeable placeable;

    public PlaceableLayoutAction(Placeable placeable, int variant) {
        this.variant = variant;
        this.placeable = placeable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        switch (this.variant) {
            case 0:
                Placeable placeable = this.placeable;
                Placeable.PlacementScope.r(layout, placeable, 0, 0);
                return Unit.INSTANCE;
            case 1:
                Placeable placeable2 = this.placeable;
                Placeable.PlacementScope.r(layout, placeable2, 0, 0);
                return Unit.INSTANCE;
            case 2:
                Placeable placeable3 = this.placeable;
                LayoutDirection direction = layout.f();
                LayoutDirection layoutDirection = LayoutDirection.Ltr;
                // Mirroring happens only when the direction is not Ltr and layout.n() is non-zero;
                // with n() equal to 0 the left-to-right branch is used even for right-to-left.
                if (direction != layoutDirection && layout.n() != 0) {
                    // Mirror the x position for right-to-left layouts
                    int x = layout.n() - placeable3.s;
                    int y = (int) 0L;
                    Placeable.PlacementScope.c(layout, placeable3);
                    // Packs x - y into the high 32 bits and y into the low 32 bits, the IntOffset
                    // layout; for x = 200 and y = 0 this gives (200L << 32) | 0, an offset of
                    // (200, 0).
                    placeable3.j0(IntOffset.d(y & 0xffffffffL | (long) (x - y) << 32, placeable3.B), 0.0f, null);
                } else {
                    Placeable.PlacementScope.c(layout, placeable3);
                    // Offset 0L packs x = 0 and y = 0, so the child sits at the origin.
                    placeable3.j0(IntOffset.d(0L, placeable3.B), 0.0f, null);
                }
                return Unit.INSTANCE;
            case 3:
                Placeable placeable4 = this.placeable;
                Placeable.PlacementScope.p(layout, placeable4, 0, 0);
                return Unit.INSTANCE;
            case 4:
                Placeable placeable5 = this.placeable;
                // Variant 4 uses PlacementScope.A, which also takes null and 12 after the 0, 0
                // offset.
                Placeable.PlacementScope.A(layout, placeable5, 0, 0, null, 12);
                return Unit.INSTANCE;
            case 5:
                Placeable placeable6 = this.placeable;
                Placeable.PlacementScope.p(layout, placeable6, 0, 0);
                return Unit.INSTANCE;
            case 6:
                Placeable placeable7 = this.placeable;
                Placeable.PlacementScope.p(layout, placeable7, 0, 0);
                return Unit.INSTANCE;
            case 7:
                Placeable placeable8 = this.placeable;
                Placeable.PlacementScope.r(layout, placeable8, 0, 0);
                return Unit.INSTANCE;
            case 8:
                Placeable placeable9 = this.placeable;
                Placeable.PlacementScope.p(layout, placeable9, 0, 0);
                return Unit.INSTANCE;
            case 9:
                Placeable placeable10 = this.placeable;
                Placeable.PlacementScope.r(layout, placeable10, 0, 0);
                return Unit.INSTANCE;
            case 10:
                Placeable placeable11 = this.placeable;
                Placeable.PlacementScope.p(layout, placeable11, 0, 0);
                return Unit.INSTANCE;
            default:
                Placeable placeable12 = this.placeable;
                Placeable.PlacementScope.r(layout, placeable12, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
