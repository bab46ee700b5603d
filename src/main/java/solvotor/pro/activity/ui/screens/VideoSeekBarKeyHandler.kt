/*
 * Handles D-pad and Enter keys on the video seek bar. Left and right set a preview position one
 * hundredth away from startValue and restart a shared 400 ms job that commits the seek and clears
 * the preview. Enter or centre commits any pending preview at once. Returning true marks a key as
 * consumed; key-up events and other keys return false.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoSeekBarKeyHandler(
    private val startValue: Float,
    private val sliderValue: MutableState<Float?>,
    private val seekJob: MutableState<Job?>,
    private val onSeek: (Float) -> Unit,
    private val scope: CoroutineScope
) : Function1<KeyEvent, Boolean> {
    
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return when {
            keyEvent.type == KeyEventType.KeyDown -> {
                when (keyEvent.key) {
                    // Arrow keys move the preview and commit the seek 400 ms after the last press
                    Key.DirectionLeft -> {
                        // Clamped to 0..1, so a startValue of 0.005 gives 0, not -0.005.
                        val seekValue = (startValue - 0.01f).coerceIn(0f, 1f)
                        sliderValue.value = seekValue
                        // Cancelling the earlier job means only the last press within 400 ms
                        // reaches onSeek.
                        seekJob.value?.cancel()
                        seekJob.value = scope.launch {
                            delay(400L)
                            onSeek(seekValue)
                            // Null marks that no preview is pending.
                            sliderValue.value = null
                        }
                        true
                    }
                    Key.DirectionRight -> {
                        // At a startValue of 0.995 this yields 1.0 after clamping.
                        val seekValue = (startValue + 0.01f).coerceIn(0f, 1f)
                        sliderValue.value = seekValue
                        seekJob.value?.cancel()
                        seekJob.value = scope.launch {
                            delay(400L)
                            onSeek(seekValue)
                            sliderValue.value = null
                        }
                        true
                    }
                    Key.Enter, Key.DirectionCenter -> {
                        // With no preview pending, the key is still consumed but nothing is
                        // sought.
                        seekJob.value?.cancel()
                        sliderValue.value?.let { onSeek(it) }
                        sliderValue.value = null
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }
}
