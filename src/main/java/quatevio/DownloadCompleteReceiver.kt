/*
 * Broadcast receiver that passes the download id from each received intent to the supplied
 * callback.
 */
package quatevio

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadCompleteReceiver(val onDownloadFinished: (Long) -> Unit) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A missing extra yields -1, which is still passed on; only a null intent skips the
        // callback.
        val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        downloadId?.let { onDownloadFinished(it) }
    }
}
