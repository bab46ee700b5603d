/*
 * Polls connectivity every ten seconds and publishes a drawable id for the current network type
 * into a Compose state. Each pass reads the active network's capabilities off the main thread,
 * picks an id, then switches to the main dispatcher to write it. The loop has no exit and ends
 * only when its coroutine is cancelled, which the delay observes.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.MutableState
import solvotor.pro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun NetworkIconPoller(context: Context, networkIconState: MutableState<Int>) {
    while (true) {
        // If the service is missing or not a ConnectivityManager, the as? cast gives null and the
        // default id is published.
        val manager = context.getSystemService("connectivity") as? ConnectivityManager
        // fallback icon when no usable network is detected
        var iconResId = 2131231392
        if (manager != null) {
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = manager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null) {
                    // Checks run in order, so a network with both Wi-Fi and cellular transports
                    // shows the Wi-Fi icon.
                    iconResId = when {
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> R.drawable.ic_wifi
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> R.drawable.ic_eth
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> R.drawable.signal_cellular_4_bar
                        else -> 2131231392
                    }
                }
            }
        }
        // The state write is moved onto the main dispatcher.
        withContext(Dispatchers.Main) { NetworkIconSetter(iconResId, networkIconState) }
        delay(10000L)
    }
}
