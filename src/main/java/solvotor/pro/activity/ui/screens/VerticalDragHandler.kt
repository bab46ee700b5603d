/*
 * Turns vertical drags into a value clamped to 0..1 and reports it through a callback; the gesture
 * detector restarts only when isEnabled changes.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun Modifier.verticalDragHandler(
    isEnabled: Boolean,
    onValueChange: (Float) -> Unit,
    value: Float
): Modifier {
    // The running gesture reads the latest value and callback, so a new value does not restart it.
    val currentValue = rememberUpdatedState(value)
    val currentOnValueChange = rememberUpdatedState(onValueChange)
    return this.then(
        Modifier.pointerInput(isEnabled) {
            detectDragGestures(
                onDrag = { change, dragAmount ->
                    if (isEnabled) {
                        change.consume()
                        // The drag is scaled by element height and subtracted, so dragging up
                        // raises the value: height 200 px, value 0.5 and dragAmount.y of -20 give
                        // 0.6. Steps accumulate only if the caller feeds the result back as value.
                        val newVal = currentValue.value - (dragAmount.y / size.height)
                        currentOnValueChange.value(newVal.coerceIn(0f, 1f))
                    }
                }
            )
        }
    )
}
