/*
 * Reports connectivity changes to a callback through a broadcast receiver that listens for
 * connectivity actions on the context.
 */
package quatevio

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

class ConnectivityMonitor(val context: Context, connectionManager: ConnectivityManager) : NetworkMonitor(connectionManager) {
    private val receiver = ActionReceiver(this)
    val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override fun startObserving(callback: (Boolean) -> Unit) {
        this.callback = callback
        // The callback gets the current state at once, before any broadcast arrives.
        this.callback(isConnected())

        context.registerReceiver(receiver, filter)
    }

    override fun stopObserving() {
        // Throws if startObserving has not registered the receiver first.
        context.unregisterReceiver(receiver)
        this.callback = {}
    }

    /**
     * False when there is no manager, no active network, or the network is not connected.
     */
    fun isConnected() = connectivityManager?.activeNetworkInfo?.isConnected ?: false
}
