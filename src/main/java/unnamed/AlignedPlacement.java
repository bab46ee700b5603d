/*
 * Builds a placement callback that sets one child at a position worked out from stored container
 * sizes, a start position and the kind of alignment line. invoke sets the coordinate across the
 * line to zero and takes the other either from startPosition or from the far container edge,
 * choosing by the outcome of Dp.b on offset and NaN.
 */
package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Places the child relative to the alignment line, offsetting only along the line's axis.
public final class AlignedPlacement implements Function1 {
    public final AlignmentLine alignmentLine;
    public final float offset;
    public final int startPosition;
    public final int containerWidth;
    public final int before;
    public final Placeable placeable;
    public final int containerHeight;

    public AlignedPlacement(AlignmentLine alignmentLineRef, float offsetRef, int startPositionRef, int containerWidthRef, int beforeRef, Placeable placeableRef, int containerHeightRef) {
        this.alignmentLine = alignmentLineRef;
        this.offset = offsetRef;
        this.startPosition = startPositionRef;
        this.containerWidth = containerWidthRef;
        this.before = beforeRef;
        this.placeable = placeableRef;
        this.containerHeight = containerHeightRef;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object placementScope) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) placementScope;
        boolean horizontal = this.alignmentLine instanceof HorizontalAlignmentLine;
        float offset = this.offset;
        int positionY = this.startPosition;
        int before = this.before;
        Placeable placeable = this.placeable;
        // For a vertical line, when Dp.b returns true, x is containerWidth minus before minus
        // placeable.s, e.g. 300 - 20 - 100 = 180, and y becomes 0 just below.
        int positionX = horizontal ? 0 : !Dp.b(offset, Float.NaN) ? positionY : this.containerWidth - before - placeable.s;
        if (!horizontal) {
            positionY = 0;
        } else if (Dp.b(offset, Float.NaN)) {
            positionY = this.containerHeight - before - placeable.y;
        }
        Placeable.PlacementScope.r(scope, placeable, positionX, positionY);
        return Unit.INSTANCE;
    }
}
