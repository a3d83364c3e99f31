package quatevio

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.lifecycle.LiveData

/**
 * The device's network state, watched only while observed.
 */
class ConnectivityLiveData(context: Context) : LiveData<NetworkState>() {
    private val monitor: NetworkMonitor =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let {
            // The default-network callback only exists from Android N; before, the connectivity broadcast is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NetworkStateMonitor(it) else ConnectivityMonitor(context, it)
        }

    override fun onActive() {
        monitor.startObserving { connected -> postValue(if (connected) NetworkState.ONLINE else NetworkState.OFFLINE) }
    }

    override fun onInactive() {
        monitor.stopObserving()
    }

    fun postIsOffline() {
        postValue(NetworkState.OFFLINE)
    }
}
