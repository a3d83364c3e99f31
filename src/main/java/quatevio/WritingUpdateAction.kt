/*
 * Opens the image picker when footerHeight exceeds the size of scrollState's list. The limit is
 * the difference, the request code is 553, and the keyboard is hidden afterwards.
 */
package quatevio

import android.content.Intent
import com.esafirm.imagepicker.features.ImagePickerActivity
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.orange.quatevio.ui.feature.writing.WritingFragment

class WritingUpdateAction(
    val owner: ImageSelectionLambda,
    val footerHeight: Int?,
    val scrollState: Pair<List<*>, *>?
) : Function1<Unit, Unit> {

    override fun invoke(it: Unit) {
        // Nulls count as zero. For example, a footerHeight of 5 and a list of 2 gives 3, while a
        // null footerHeight gives zero or less, so nothing opens.
        val requiredHeight = (footerHeight ?: 0) - (scrollState?.first?.size ?: 0)
        if (requiredHeight > 0) {
            val options = ImagePickerConfig()
            options.mode = 2
            options.limit = if (requiredHeight > 0) requiredHeight else 1
            owner.fragment.startActivityForResult(Intent(owner.fragment.requireContext(), ImagePickerActivity::class.java).putExtra(ImagePickerConfig::class.java.simpleName, options), 553)
            owner.fragment.hideKeyboardAndClearFocus()
        }
    }
}
