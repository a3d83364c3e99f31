/*
 * Tells the fragment's stored SSL error handler to proceed on click; a null handler makes the
 * click do nothing, and the id is ignored.
 */
package quatevio

import android.content.DialogInterface
import com.orange.quatevio.ui.feature.web.MyWebViewClient

internal class SslErrorProceedListener(
    private val fragment: MyWebViewClient.SSLErrorDialogFragment,
    @Suppress("UNUSED_PARAMETER")
    id: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        fragment.sslErrorHandler?.proceed()
    }
}
