/*
 * Draws a round-capped 270 degree arc stroke that fits within the smaller side of the canvas, then
 * a filled triangular arrow head at the arc's end point.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Draws a 270 degree arc with an arrow head at its end, mirrored by pointsLeft.
class ArcArrowDrawer(val pointsLeft: Boolean, val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val minDimension = size.minDimension
            val strokeWidth = 2.dp.toPx()
            // Used for the arc and the arrow tip; for example, a 48 px side and a 4 px stroke give
            // 22.
            val radius = (minDimension - strokeWidth) / 2.0f
            val center = Offset(size.width / 2.0f, size.height / 2.0f)
            // The start angles make the sweep end where the head is placed: -240 + 270 = 30 when
            // pointing left, and -120 + 270 = 150 otherwise.
            val startAngle = if (pointsLeft) -240.0f else -120.0f
            val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            drawArc(
                color, startAngle, 270.0f, false,
                topLeft = Offset(center.x - radius, center.y - radius),
                size = Size(radius * 2.0f, radius * 2.0f),
                style = stroke
            )
            val angle = Math.toRadians(if (pointsLeft) 30.0 else 150.0)
            // Angles run clockwise from the positive x axis, with y growing downward. With radius
            // 22, centre (24, 24) and 30 degrees, the tip is at about (43.1, 35).
            val tipX = Math.cos(angle).toFloat() * radius + center.x
            val tipY = radius * Math.sin(angle).toFloat() + center.y
            val path = Path()
            if (pointsLeft) {
                path.moveTo(tipX, tipY)
                path.lineTo(tipX - 6.dp.toPx(), tipY - 1.dp.toPx())
                path.lineTo(tipX - 2.dp.toPx(), tipY - 5.dp.toPx())
            } else {
                path.moveTo(tipX, tipY)
                path.lineTo(6.dp.toPx() + tipX, tipY - 1.dp.toPx())
                path.lineTo(2.dp.toPx() + tipX, tipY - 5.dp.toPx())
            }

            // Closing the three points makes a triangle, which drawPath fills because fill is its
            // default style.
            path.close()
            drawPath(path, color)
        }
    }
}
