/*
 * Picks the toolbar's connection icon from the transports of the active network, checking Wi-Fi,
 * then Ethernet, then cellular, and falls back to the no-network drawable.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import solvotor.pro.R

/** Drawable of the connection state for the toolbar: wifi, wired/cellular, or none. */
class ContextValueProvider(private val context: Context, private val kind: Int) : () -> Int {
    override fun invoke(): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val caps = cm?.getNetworkCapabilities(cm.activeNetwork) ?: return R.drawable.ic_network_none
        // The order matters when a network reports several transports: Wi-Fi wins over Ethernet,
        // and Ethernet wins over cellular.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> R.drawable.ic_wifi
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> R.drawable.outline_network_ping_24
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> R.drawable.signal_cellular_4_bar
            else -> R.drawable.ic_network_none
        }
    }
}
