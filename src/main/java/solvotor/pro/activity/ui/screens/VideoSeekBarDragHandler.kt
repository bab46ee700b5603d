/*
 * Turns horizontal drags on the video seek bar into seek callbacks by wiring four gesture
 * callbacks around two shared states, valueState and dragOffset. The drag update also receives the
 * pointer scope, the start value, the coroutine scope and onValueChange, so it can both move the
 * preview and launch work.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import unnamed.ActionRunner
import unnamed.JobResetAction
import unnamed.TransitionFrameListener

class VideoSeekBarDragHandler(
    private val startValue: Float,
    private val valueState: MutableState<Float?>,
    private val dragOffset: MutableState<Float?>,
    private val onValueChange: Function1<Float, Unit>,
    private val scope: CoroutineScope
) : PointerInputEventHandler {
    
    override suspend fun PointerInputScope.invoke() {
        // Each call to invoke builds new callback objects, but they all share the same state
        // holders passed to this handler.
        detectHorizontalDragGestures(
            onDragStart = TransitionFrameListener(valueState, startValue),
            onDragEnd = ActionRunner(dragOffset, valueState, onValueChange, 5),
            onDragCancel = JobResetAction(dragOffset, valueState, 1),
            onHorizontalDrag = VideoSeekBarDragUpdate(this, startValue, scope, valueState, dragOffset, onValueChange)
        )
    }
}
