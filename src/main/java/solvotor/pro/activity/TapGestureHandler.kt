/*
 * Listens for double taps and answers them by going back once. The shared pressed flag blocks any
 * further navBack calls while it stays true.
 */
package solvotor.pro.activity

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapGestureHandler(
    private val activity: DetailsSeriesActivity,
    private val pressedState: MutableState<Boolean>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = {
                if (!pressedState.value) {
                    // The flag is set before navBack, so a double tap that arrives during or after
                    // navigation finds it true and is ignored.
                    pressedState.value = true
                    activity.navBack()
                }
            }
        )
    }
}
