/*
 * Starts the network-icon poller as a new coroutine on the IO dispatcher and returns without
 * waiting.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun NetworkIconLauncher(scope: CoroutineScope, context: Context, networkIconState: MutableState<Int>) {
    // The poller loops forever, so it lives until scope is cancelled.
    scope.launch(Dispatchers.IO) { NetworkIconPoller(context, networkIconState) }
}
