/*
 * Turns vertical drag steps into a volume level between 0 and 1. It keeps a running total across
 * calls and reports each new level to onVolumeChange.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

class DragVolumeLambda(
    val isPlayerWide: Boolean,
    val pointerInputScope: PointerInputScope,
    val onVolumeChange: (Float) -> Unit,
    val initialVolume: Float
) : Function2<PointerInputChange, Offset, Unit> {

    private var currentVolume = initialVolume

    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        val sensitivity = if (isPlayerWide) 110.dp else 70.dp

        // Convert sensitivity into pixels
        val sensitivityPx = with(pointerInputScope) {
            sensitivity.toPx()
        }

        // Dragging up (negative y) increases the volume
        val rawVolumeDelta = -dragAmount.y / sensitivityPx

        // Compute new volume
        val newVolume = (currentVolume + rawVolumeDelta).coerceIn(0f, 1f)
        currentVolume = newVolume

        onVolumeChange(newVolume)
    }
}
