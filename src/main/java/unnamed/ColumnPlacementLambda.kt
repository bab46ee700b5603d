/*
 * Places the children of a column: for each placeable, in array order, it works out a cross-axis
 * position and passes it to the placement scope with the entry of positions at the same index.
 * That position comes from the child's RowColumnParentData align when one is set. Otherwise it
 * comes from the column policy's fallback b, given the current layout direction. positions must
 * hold at least one entry per placeable.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

class ColumnPlacementLambda(
    val placeables: Array<Placeable>,
    val columnPolicy: ColumnMeasurePolicy,
    val mainAxisSize: Int,
    val crossAxisSize: Int,
    val measureScope: MeasureScope,
    val positions: IntArray
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val scope = value as Placeable.PlacementScope
        placeables.forEachIndexed { index, placeable ->
            val crossAxisPos: Int
            with(columnPolicy) {
                val align = (placeable.w() as? RowColumnParentData)?.c
                val layoutDirection = measureScope.getLayoutDirection()
                crossAxisPos = align?.a(
                    mainAxisSize, layoutDirection, placeable, crossAxisSize
                ) ?: b.a(placeable.s, mainAxisSize, layoutDirection)
            }

            Placeable.PlacementScope.p(scope, placeable, crossAxisPos, positions[index])
        }
        return Unit
    }
}
