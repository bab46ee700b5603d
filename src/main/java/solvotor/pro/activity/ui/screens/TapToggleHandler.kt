package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import unnamed.StateUpdateCallback

/**
 * Detects taps and hands them to a callback bound to the given state.
 */
class TapToggleHandler(
    private val pressedState: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only taps are handled; this handler never writes pressedState itself, only passes it on.
        detectTapGestures(onTap = StateUpdateCallback(23, pressedState))
    }
}
