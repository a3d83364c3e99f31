/*
 * Base for subclasses that start and stop watching through a ConnectivityManager and report a
 * Boolean through a callback.
 */
package quatevio

import android.net.ConnectivityManager

sealed class NetworkMonitor(val connectivityManager: ConnectivityManager) {

    var callback: (Boolean) -> Unit = {}

    abstract fun startObserving(callback: (Boolean) -> Unit)

    abstract fun stopObserving()

}
