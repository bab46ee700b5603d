/*
 * Commits a seek after a delay: it waits 400 ms, passes value to onSeek, then clears valueState to
 * null.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class VideoSeekBarDragJob(
    private val onSeek: (Float) -> Unit,
    private val value: Float,
    private val valueState: MutableState<Float?>
) {
    suspend fun run() {
        delay(400L)
        onSeek.invoke(value)
        valueState.value = null
    }
}
