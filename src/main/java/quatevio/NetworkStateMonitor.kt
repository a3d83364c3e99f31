/*
 * Watches the default network through ConnectivityManager's callback API, available from Android
 * N, and reports connectivity as a Boolean to the callback held by the base class.
 */
package quatevio

import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.os.Build

@TargetApi(Build.VERSION_CODES.N)
class NetworkStateMonitor(manager: ConnectivityManager) : NetworkMonitor(manager) {

    private val networkCallback = NetworkStateCallback(this)

    override fun startObserving(callback: (Boolean) -> Unit) {
        this.callback = callback
        // The listener gets false before registration, so it has a value even before any network
        // event.
        this.callback(false)
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    override fun stopObserving() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        // A no-op replaces the old listener, so later events reach nothing.
        callback = {}
    }
}
