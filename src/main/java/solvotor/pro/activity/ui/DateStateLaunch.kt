/*
 * Starts a DateTicker bound to the given string state in a Default-dispatcher coroutine of the
 * supplied scope, and returns without waiting for it.
 */
package solvotor.pro.activity.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DateStateLaunch(
    private val scope: CoroutineScope,
    private val state: MutableState<String>,
) {
    suspend fun invoke() {
        scope.launch(Dispatchers.Default) {
            DateTicker(state).invoke()
        }
    }
}
