/*
 * If the state is true when called, waits three seconds and then sets it to false.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hideAfterDelay(state: MutableState<Boolean>) {
    if (state.value) {
        delay(3000L)
        state.value = false
    }
}
