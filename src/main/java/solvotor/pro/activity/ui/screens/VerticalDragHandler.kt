package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.verticalDragHandler(
    isEnabled: Boolean,
    onValueChange: (Float) -> Unit,
    value: Float
): Modifier {
    return this.then(
        Modifier.pointerInput(isEnabled, onValueChange, value) {
            detectDragGestures(
                onDrag = { change, dragAmount ->
                    if (isEnabled) {
                        change.consume()
                        // Dragging up (negative y) raises the value, and the full height spans 0
                        // to 1: -50px on 500px adds 0.1.
                        val newVal = value - (dragAmount.y / size.height)
                        onValueChange(newVal.coerceIn(0f, 1f))
                    }
                }
            )
        }
    )
}
