/*
 * Converts horizontal drag steps into a seek position: each step updates the shared progress
 * fraction at once, then replaces any pending seek job with one running seekVideoBarJob for that
 * value.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SeekDragHandler(
    private val pointerScope: PointerInputScope,
    private val defaultProgress: Float,
    private val seekScope: CoroutineScope,
    private val progress: MutableState<Float?>,
    private val seekJob: MutableState<Job?>,
    private val onSeek: (Float) -> Unit
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset
    ) {
        // Example: width 400 px, current 0.5 and a drag of +100 px give 0.75; a drag past either
        // end clamps to 0 or 1.
        val trackWidth = pointerScope.size.width.toFloat()
        // Until a drag sets it, progress is null and defaultProgress is the starting point.
        val current = progress.value ?: defaultProgress
        // Horizontal drag distance is converted to a fraction of the track width
        val newProgress = (current + (dragAmount.x / trackWidth)).coerceIn(0f, 1f)
        progress.value = newProgress
        // Only the latest drag position triggers a seek
        seekJob.value?.cancel()
        // The job is stored so the next drag step can cancel it.
        seekJob.value = seekScope.launch { seekVideoBarJob(onSeek, newProgress, progress) }
    }
}
