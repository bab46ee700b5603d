/*
 * Draws a seek bar inside a BoxWithConstraints: a translucent full-width track, a red filled
 * portion whose width is `progress` times the track width, and a round thumb placed at that same
 * point. The `dragging` state only changes sizes, making the track thicker and the thumb larger
 * while it is true. The thumb position is computed in pixels from the enclosing constraints and
 * then converted back to dp.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
internal fun androidx.compose.foundation.layout.BoxWithConstraintsScope.SeekBarThumb(
    dragging: androidx.compose.runtime.MutableState<Boolean>,
    progress: Float
) {
    // Pixel width from the enclosing BoxWithConstraints, used to turn the `progress` fraction into
    // a pixel position for the thumb.
    val widthPx = constraints.maxWidth.toFloat()

    // Reading `dragging.value` here makes the bar recompose when dragging starts or stops, growing
    // the track from 4dp to 6dp and the thumb from 10dp to 16dp.
    val trackHeight = if (dragging.value) 6.dp else 4.dp
    val thumbSize = if (dragging.value) 16.dp else 10.dp
    val trackColor = Color(0xFFE50914)
    val trackBgColor = Color(0xFFFFFFFF).copy(alpha = 0.25f)

    // Track (inactive portion)
    androidx.compose.foundation.layout.Box(
        Modifier
            .fillMaxWidth()
            .height(trackHeight)
            .align(Alignment.Center)
            .background(trackBgColor, RoundedCornerShape(3.dp))
    ) {
        // Active portion
        androidx.compose.foundation.layout.Box(
            Modifier
                .fillMaxWidth(progress)
                .fillMaxHeight()
                .background(trackColor, RoundedCornerShape(3.dp))
        )
    }

    // Thumb
    val thumbOffset = with(LocalDensity.current) {
        // Subtracting half the thumb size centers the thumb on the progress point. For example,
        // with widthPx 400, progress 0.5 and a 20px thumb, the offset is 190px. At progress 0 the
        // result of -10 is clamped to 0, so the thumb stays inside the left edge.
        val px = (progress * widthPx - thumbSize.toPx() / 2f).coerceAtLeast(0f)
        // `offset` takes Dp, so the pixel value is converted back using the same density.
        px.toDp()
    }
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .offset(x = thumbOffset)
            .size(thumbSize)
            .background(trackColor, CircleShape)
            .border(1.5.dp, MaterialTheme.colorScheme.primary, CircleShape)
    )
}
