/*
 * Suspends for two seconds, then sets the given state to false. If the coroutine is cancelled
 * first, the state keeps its value.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hideLabelAfterDelay(visible: MutableState<Boolean>) {
    delay(2000)
    visible.value = false
}
