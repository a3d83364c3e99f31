/*
 * Reports connectivity to the monitor's callback after the base class handlers run. It sends true
 * when a network becomes available and false when a network is lost.
 */
package quatevio

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(private val listener: NetworkStateMonitor) : ConnectivityManager.NetworkCallback() {

    /**
     * 通过wifi/移动数据连按上/断开时触发
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        listener.callback(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        listener.callback(false)
    }
}
