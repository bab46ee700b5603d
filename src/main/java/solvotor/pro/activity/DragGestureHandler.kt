/*
 * Connects vertical drag detection to four callback objects that all share the same two string
 * states; only the drag-end callback also receives the activity.
 */
package solvotor.pro.activity

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import unnamed.ActionRunner
import unnamed.ComposeLambdaDispatcher
import unnamed.JobResetAction
import unnamed.TextStateSetterLambda

class DragGestureHandler(
    private val firstState: MutableState<String>,
    private val secondState: MutableState<String>,
    private val activity: ExoPlayerLiveActivity
) : PointerInputEventHandler {

    /**
     * Runs as the pointer input handler, and detectVerticalDragGestures keeps listening while it
     * suspends, passing each phase of a drag to its own callback object.
     */
    override suspend fun PointerInputScope.invoke() {

        detectVerticalDragGestures(
            onDragStart = TextStateSetterLambda(firstState, secondState, 8),
            onDragEnd = ActionRunner(activity, firstState, secondState, 4),
            onDragCancel = JobResetAction(firstState, secondState, 0),
            onVerticalDrag = ComposeLambdaDispatcher(firstState, secondState, 15)
        )
    }
}
