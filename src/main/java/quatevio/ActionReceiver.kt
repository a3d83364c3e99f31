/*
 * Broadcast receiver that, on any received intent, reports the monitor's current connectivity
 * state to its callback.
 */
package quatevio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ActionReceiver(private val holder: ConnectivityMonitor) : BroadcastReceiver() {

    
override fun onReceive(context: Context, intent: Intent) {
        holder.callback(holder.isConnected())
    }
}
