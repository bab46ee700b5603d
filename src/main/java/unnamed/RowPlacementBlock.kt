/*
 * Places each row child at its precomputed main-axis position from positions. The cross-axis
 * offset comes from the child's own CrossAxisAlignment when its parent data carries one, and
 * otherwise from rowPolicy.b. The alignment is always computed left to right.
 */
package unnamed

import androidx.compose.foundation.layout.CrossAxisAlignment
import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

class RowPlacementBlock(
    val placeables: Array<Placeable>,
    val rowPolicy: RowMeasurePolicy,
    val crossAxisLength: Int,
    val spacing: Int,
    val positions: IntArray,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        var index = 0
        var i2: Int
        for (placeable in placeables) {
            val parentData = placeable.w() as? RowColumnParentData
            val alignment: CrossAxisAlignment? = parentData?.c
            val y = if (alignment != null) {
                alignment.a(crossAxisLength, LayoutDirection.Ltr, placeable, spacing)
            } else {
                rowPolicy.b.a(placeable.y, crossAxisLength)
            }
            // positions needs at least one entry per placeable, in the same order, or this throws
            // ArrayIndexOutOfBoundsException.
            Placeable.PlacementScope.p(scope, placeable, positions[index], y)
            i2 = index + 1
            index = i2
        }
    }
}
