// Replaces the esafirm image picker's result (com.esafirm.imagepicker, not served; R8 had moved these names into
// package quatevio): the items ImagePickerActivity hands back, and how a caller reads them from the result Intent.
package quatevio

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** uri: the file where MediaStore has one, else the picked Uri; contentUri: the Uri a ContentResolver opens. */
@Parcelize
class MediaItem(val uri: Uri, val contentUri: Uri) : Parcelable

object MediaPickerResult {

    const val EXTRA_ITEMS = "selectedImages"

    @JvmStatic
    fun getItems(data: Intent?): List<MediaItem> =
        data?.getParcelableArrayListExtra<MediaItem>(EXTRA_ITEMS).orEmpty()
}
