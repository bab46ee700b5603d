/*
 * Maps D-pad up and down presses to a 0.05 step on a value clamped to 0..1, consuming both press
 * and release of those keys and passing every other key on.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

fun Modifier.verticalKeyHandler(
    onValueChange: (Float) -> Unit,
    value: Float
): Modifier {
    return this.then(
        Modifier.onKeyEvent { event ->
            val keyCode = event.nativeKeyEvent.keyCode
            val isVerticalKey = keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP ||
                    keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN

            if (isVerticalKey) {
                if (event.type == KeyEventType.KeyDown) {
                    // Each KeyDown steps from the value given when this modifier was built, so
                    // 0.98 plus 0.05 clamps to 1; the caller must pass the updated value for later
                    // presses to keep stepping.
                    val newVal = if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                        value + 0.05f
                    } else {
                        value - 0.05f
                    }
                    onValueChange(newVal.coerceIn(0f, 1f))
                }
                true // Consumimos tanto KeyDown como KeyUp
            } else {
                false
            }
        }
    )
}
