/*
 * Registers a pointer-input handler that detects tap gestures and reacts only to double taps. The
 * double-tap callback is an ActionDispatcher2 built from the activity, the tap state and the
 * constant 12.
 */
package solvotor.pro.activity

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import unnamed.ActionDispatcher2

private class TapHandler(
    private val activity: DetailsMovieActivity,
    private val tapState: MutableState<Int>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = ActionDispatcher2(activity, tapState, 12)
        )
    }
}
