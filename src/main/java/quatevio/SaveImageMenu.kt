/*
 * Builds a popup menu anchored to the end of a view, whose click handling wraps the save callback.
 * A static helper queues a download into the public Downloads folder and passes back its id.
 */
package quatevio

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.orange.quatevio.R

class SaveImageMenu(context: Context, anchor: View, onSaveClick: () -> Unit) : PopupMenu(context, anchor, Gravity.END) {

    companion object {
        @JvmStatic
        fun enqueueDownload(context: Context, uri: Uri, callback: (downloadId: Long) -> Unit) {
            val downloadRequest = DownloadManager.Request(uri)
                    .setAllowedOverRoaming(true)
                    .setAllowedOverMetered(true)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            (context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.also { downloadManager ->
                callback(downloadManager.enqueue(downloadRequest))
            }
        }
    }

    val menuItemClickListener: OnMenuItemClickListener = SaveClickListener(onSaveClick)

    init {
        // Inflating in init means the menu is filled before anyone can show it.
        menuInflater.inflate(R.menu.save_image_toolbar, menu)
        setOnMenuItemClickListener(menuItemClickListener)
    }
}
