/*
 * Action that saves the image at uri. If storage write permission is granted, it enqueues a
 * download through SaveImageMenu and passes IMAGE to store a Long in CachedValues. If not, it
 * caches the uri and asks the fragment for the permission under requestCode.
 */
package quatevio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class SaveImageAction(
    private val context: Context,
    private val view: View,
    private val uri: Uri,
    private val fragment: Fragment,
    private val requestCode: Int
) : Function0<Unit> {

    companion object {
        /** Keeps the download's id, so the completion broadcast of this download is the one confirmed. */
        val IMAGE: (Long) -> Unit = { CachedValues.cacheTimestamp = it }
        /**
         * VIDEO writes to the same field as IMAGE, so only the most recent id of either kind is
         * kept.
         */
        val VIDEO: (Long) -> Unit = { CachedValues.cacheTimestamp = it }
    }

    override fun invoke() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            CachedValues.cachedUri = uri
            fragment.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode
            )
        } else SaveImageMenu.enqueueDownload(context, uri, IMAGE)
    }
}
